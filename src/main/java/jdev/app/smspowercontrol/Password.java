/*
 * One field; the password typed follows the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Functions 12 and 13: the password. */
public class Password extends InputScreen {
	public Password() {
		super(R.string.password);
	}
}
