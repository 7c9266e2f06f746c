/*
 * Starts the app through the manifest's launch intent and waits until the launcher activity hands
 * over to MainActivity and finishes. It then confirms that the database file exists and that its
 * Function table holds the 39 rows the asset supplies.
 */
package jdev.app.smspowercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as Android runs it: the manifest's launcher, Splash, the database, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherPreparesDatabaseAndOpensMainActivity() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is found from the manifest, not named in the test.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		Intent next = null;
		// Polls up to 1000 rounds of 10 ms, idling the main looper each time so posted work runs,
		// until something is started.
		for (int i = 0; i < 1000 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("Started " + launcher.getSimpleName() + " from the launcher; reached " + next.getComponent().getShortClassName());

		DB db = new DB(context);
		// exist shows that the start already created the database file.
		assertEquals("exist", db.createDataBase());
		Cursor cursor = db.openDataBase().rawQuery("SELECT COUNT(*) FROM Function", null);
		cursor.moveToFirst();
		assertEquals(39, cursor.getInt(0));
		db.close();
	}
}
