/*
 * Drives GSMPowerSocket the way a user does: a category and a function are picked on their wheels
 * and confirmed. The screen then either opens the SMS app with the function's command or starts an
 * input screen carrying the socket extras and the command. Further tests cover the category-first
 * rule, the non-master restriction, and the share and feedback menu items.
 */
package jdev.app.smspowercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GSMPowerSocketTest {

	private GSMPowerSocket open() {
		// The same extras MainActivity sends; the name and number are checked again in the started
		// intents.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GSMPowerSocket.class)
				.putExtra("SocketName", "Garage").putExtra("SocketNumber", "+4512345678");
		return Robolectric.buildActivity(GSMPowerSocket.class, intent).setup().get();
	}

	/** Picks a category and a function on the wheels as a user does, then taps Done. */
	private Intent choose(GSMPowerSocket activity, int category, int function) {
		activity.findViewById(R.id.etCategory).performClick();
		Ui.tap(activity.findViewById(R.id.category), activity.getString(category));
		activity.findViewById(R.id.btnDone).performClick();
		activity.findViewById(R.id.etFunction).performClick();
		Ui.tap(activity.findViewById(R.id.function), activity.getString(function));
		activity.findViewById(R.id.btnDone).performClick();
		// Null when Done started nothing, as for a refused function.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aDirectFunctionOpensTheSmsAppWithItsCommand() {
		Intent sms = choose(open(), R.string.category3, R.string.function14);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms", sms.getData().getScheme());
		assertEquals("+4512345678", sms.getData().getSchemeSpecificPart());
		// A direct command is the whole body, ON# here, with no values after it.
		assertEquals("ON#", sms.getStringExtra("sms_body"));
	}

	@Test
	public void anInputFunctionOpensItsScreenWithTheExtras() {
		Intent screen = choose(open(), R.string.category5, R.string.function22);
		assertEquals(TemperatureRange.class.getName(), screen.getComponent().getClassName());
		assertEquals("Garage", screen.getStringExtra("SocketName"));
		assertEquals("+4512345678", screen.getStringExtra("SocketNumber"));
		// The input screen gets the command with its #, and its values are appended after it.
		assertEquals("TEMPRANGE#", screen.getStringExtra("FunctionCommand"));
	}

	@Test
	public void theFunctionFieldAsksForACategoryFirst() {
		GSMPowerSocket activity = open();
		activity.findViewById(R.id.etFunction).performClick();
		assertEquals(activity.getString(R.string.dialogMessage6), Ui.snack(activity));
	}

	@Test
	public void aNonMasterRunsOnlyThePasswordFunctions() {
		// Stored before the screen opens, so it starts as a non-master.
		CommonFunctions.setPreference(RuntimeEnvironment.getApplication(), Constants.ismaster, false);
		GSMPowerSocket activity = open();
		// Category 3's function 14 is refused: nothing starts and dialogMessage19 is shown. The
		// same activity then runs a password function.
		assertNull(choose(activity, R.string.category3, R.string.function14));
		assertEquals(activity.getString(R.string.dialogMessage19), Ui.snack(activity));

		Intent password = choose(activity, R.string.category2, R.string.function12);
		assertEquals(Password.class.getName(), password.getComponent().getClassName());
		ViewGroup items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.function)).getChildAt(0);
		// In the function wheel left by the last pick, the first item is gray and the second
		// black.
		assertEquals(Color.GRAY, ((TextView) items.getChildAt(0)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) items.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void shareOpensAChooserAndFeedbackWithoutMailAppShowsAMessage() {
		GSMPowerSocket activity = open();
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// From here on, startActivity throws for an intent that no installed activity handles. So
		// the feedback mail cannot start, and the screen shows its message instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.feedback);
		assertEquals("There are no email clients installed.", Ui.snack(activity));
	}
}
