/*
 * One field; the SIM number typed follows the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Function 1: the SIM card's phone number. */
public class Simcard extends InputScreen {
	public Simcard() {
		super(R.string.simNumber);
	}
}
