/*
 * Holds the app's name and version string, which Logger uses as its log tag.
 */
package jdev.app.smspowercontrol;

public class SMSPowerControlConfig {
	public static String appVersion = "SMS PowerControl 1.2";
}
