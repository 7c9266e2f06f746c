/*
 * One field; the temperature typed follows the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Function 25: a temperature. */
public class TemperatureLimit extends InputScreen {
	public TemperatureLimit() {
		super(R.string.temperature);
	}
}
