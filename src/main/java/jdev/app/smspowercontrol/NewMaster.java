/*
 * One field; the new master's number follows the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Function 3: the new master's phone number. */
public class NewMaster extends InputScreen {
	public NewMaster() {
		super(R.string.masterNumber);
	}
}
