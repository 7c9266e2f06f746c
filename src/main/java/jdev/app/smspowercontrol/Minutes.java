/*
 * One field; the minutes typed follow the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Functions 16 and 17: a number of minutes. */
public class Minutes extends InputScreen {
	public Minutes() {
		super(R.string.minutes);
	}
}
