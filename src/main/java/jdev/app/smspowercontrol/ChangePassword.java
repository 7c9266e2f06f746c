/*
 * Two fields, the old password then the new, each sent after the command and ended by #.
 */
package jdev.app.smspowercontrol;

/** Function 9: the old and the new password. */
public class ChangePassword extends InputScreen {
	public ChangePassword() {
		super(R.string.oldPassword, R.string.newPassword);
	}
}
