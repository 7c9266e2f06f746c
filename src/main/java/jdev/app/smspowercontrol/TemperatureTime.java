/*
 * Two fields; the SMS carries the temperature, then the time, each ended by #.
 */
package jdev.app.smspowercontrol;

/** Function 28: a temperature and a time (HHMM). */
public class TemperatureTime extends InputScreen {
	public TemperatureTime() {
		super(R.string.temperature, R.string.time);
	}
}
