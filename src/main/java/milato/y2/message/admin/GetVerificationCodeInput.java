package milato.y2.message.admin;

import milato.y2.message.Y2InputType;

/**
 * Asks for the verification code the login of this user must hash with its password.
 */
public class GetVerificationCodeInput extends Y2InputType {

	private String userName;

	public GetVerificationCodeInput() {
		super("GetVerificationCode");
	}

	/**
	 * The same user name must then be sent in UserLogin.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
