package jdev.app.smspowercontrol;

import android.util.Log;

public class Logger {

	/**
	 * Writes through android.util.Log while BuildConfig.DEBUG is true; the one-argument forms use
	 * SMSPowerControlConfig.appVersion as the tag.
	 */
	public static void debugE(String text) {
		debugE(SMSPowerControlConfig.appVersion, text);
	}

	public static void debugE(String tag, String text) {
		if (BuildConfig.DEBUG)
			Log.e(tag, text);
	}

	public static void debugV(String text) {
		debugV(SMSPowerControlConfig.appVersion, text);
	}

	public static void debugV(String tag, String text) {
		if (BuildConfig.DEBUG)
			Log.v(tag, text);
	}
}
