package milato.y2.message.admin;

import milato.y2.message.Y2InputType;

/**
 * Logs a user in; password is the hash built from the verification code, never the plain text.
 */
public class UserLoginInput extends Y2InputType {

	private String userName;
	private String verificationCode;
	private String password;

	public UserLoginInput() {
		super("UserLogin");
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The code returned by GetVerificationCode for the same user name.
	 */
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	/**
	 * Expects the hash built from the verification code, not the plain text.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
