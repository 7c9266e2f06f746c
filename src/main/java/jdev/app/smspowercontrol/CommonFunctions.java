/*
 * Reads and writes boolean settings in one private SharedPreferences file named after the package,
 * so every caller shares one store. Reads fall back to the given default when the key was never
 * written, and apply writes in the background.
 */
package jdev.app.smspowercontrol;

import android.content.Context;

public class CommonFunctions {

	public static boolean getPreference(Context context, String key, boolean defaultValue) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	public static void setPreference(Context context, String key, boolean value) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
}
