/*
 * Shared string keys and labels; ismaster names the preference that GSMPowerSocket reads to allow
 * master-only functions.
 */
package jdev.app.smspowercontrol;

public class Constants {
	public static final  String  ismaster ="IsMaster";
	public static final String errorMsg ="Error";
	public static final String problemMsg ="Alert";
	public static final String successMsg ="Success";
	public static final String warningMsg ="Warning";
}
