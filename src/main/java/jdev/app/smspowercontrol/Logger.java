package jdev.app.smspowercontrol;

public class Logger {

	/**
	 * Every method body is empty, so these calls produce no output.
	 */
	public static void debugE(String text) {
	}

	public static void debugE(String tag, String text) {
	}

	public static void debugV(String text) {
	}

	public static void debugV(String tag, String text) {
	}
}
