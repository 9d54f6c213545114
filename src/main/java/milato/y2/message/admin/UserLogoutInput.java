/*
 * Logs the named user out; the user name is the only field sent.
 */
package milato.y2.message.admin;

import milato.y2.message.Y2InputType;

public class UserLogoutInput extends Y2InputType {

	private final String userName;

	public UserLogoutInput(String userName) {
		super("UserLogout");
		this.userName = userName;
	}
}
