/*
 * Composes each input screen's SMS under Robolectric. open starts a screen with the command CMD#,
 * and fields are filled by typing or by picking on wheels. send taps the toolbar action and
 * returns the body, so every expected body is CMD# followed by the values, each ended by #.
 * Missing input must open nothing and show the screen's message.
 */
package jdev.app.smspowercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TemperatureRange, TimeControl and the eight screens of InputScreen compose their SMS. */
@RunWith(RobolectricTestRunner.class)
public class InputScreensTest {

	private static <T extends Activity> T open(Class<T> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("SocketName", "Garage")
				.putExtra("SocketNumber", "+4512345678").putExtra("FunctionCommand", "CMD#");
		// setup takes the activity through create, start and resume, as a real launch does.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps a field, the wheel item with the given text, then Done. */
	private static void pick(Activity activity, int field, int wheel, String item) {
		activity.findViewById(field).performClick();
		Ui.tap(activity.findViewById(wheel), item);
		activity.findViewById(R.id.btnDone).performClick();
	}

	/** Taps the send action; returns the SMS body, or null when nothing opened. */
	private static String send(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.tb_contextual);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		if (sms == null)
			return null;
		// Every SMS must go to the socket number given in open.
		assertEquals("+4512345678", sms.getData().getSchemeSpecificPart());
		return sms.getStringExtra("sms_body");
	}

	@Test
	public void temperatureRangeSendsModeLowAndHighAndKeepsTheChosenMode() {
		TemperatureRange activity = open(TemperatureRange.class);
		// Nothing has been picked yet: no SMS opens, and dialogMessage9 is shown.
		assertNull(send(activity));
		assertEquals(activity.getString(R.string.dialogMessage9), Ui.snack(activity));

		pick(activity, R.id.etMode, R.id.mode, "1");
		pick(activity, R.id.etLowTemp, R.id.lowtemp, "10");
		pick(activity, R.id.etHighTemp, R.id.hightemp, "20");
		// Reopening the mode wheel and confirming without a tap must keep mode 1 and its label for
		// the low temperature.
		activity.findViewById(R.id.etMode).performClick();
		activity.findViewById(R.id.btnDone).performClick();
		TextView label = (TextView) activity.findViewById(R.id.tvText1);
		assertEquals(activity.getString(R.string.lowTemp) + " " + activity.getString(R.string.text21), label.getText().toString());
		// CMD# followed by 1#, 10# and 20#.
		assertEquals("CMD#1#10#20#", send(activity));
	}

	@Test
	public void timeControlSendsDayStartAndEnd() {
		TimeControl activity = open(TimeControl.class);
		pick(activity, R.id.etDay, R.id.day, "Monday to Friday");
		// Only the day is set, so the send is refused with dialogMessage10.
		assertNull(send(activity));
		assertEquals(activity.getString(R.string.dialogMessage10), Ui.snack(activity));

		activity.findViewById(R.id.etStartTime).performClick();
		Ui.tap(activity.findViewById(R.id.hour), "07");
		Ui.tap(activity.findViewById(R.id.mins), "30");
		activity.findViewById(R.id.btnDone).performClick();
		activity.findViewById(R.id.etEndTime).performClick();
		Ui.tap(activity.findViewById(R.id.hour), "18");
		Ui.tap(activity.findViewById(R.id.mins), "00");
		activity.findViewById(R.id.btnDone).performClick();
		// The day choice is sent as 8, and each time joins the hour and minute items: 07 and 30
		// give 0730.
		assertEquals("CMD#8#0730#1800#", send(activity));
	}

	/** Types the values into the screen's fields, in order. */
	private static InputScreen fill(Class<? extends InputScreen> screen, String... values) {
		InputScreen activity = open(screen);
		ViewGroup fields = (ViewGroup) activity.findViewById(R.id.fields);
		// The field count must match the values, so a screen with a wrong number of hints fails
		// here.
		assertEquals(values.length, fields.getChildCount());
		for (int i = 0; i < values.length; i++)
			((EditText) fields.getChildAt(i)).setText(values[i]);
		return activity;
	}

	@Test
	public void eachInputScreenSendsItsFields() {
		// Each value follows CMD# with a #, in field order.
		assertEquals("CMD#+4511111111#", send(fill(Simcard.class, "+4511111111")));
		assertEquals("CMD#+4522222222#", send(fill(NewMaster.class, "+4522222222")));
		assertEquals("CMD#+4533333333#", send(fill(FamilyNumber.class, "+4533333333")));
		assertEquals("CMD#1234#5678#", send(fill(ChangePassword.class, "1234", "5678")));
		assertEquals("CMD#1234#", send(fill(Password.class, "1234")));
		assertEquals("CMD#15#", send(fill(Minutes.class, "15")));
		assertEquals("CMD#30#", send(fill(TemperatureLimit.class, "30")));
		assertEquals("CMD#25#0730#", send(fill(TemperatureTime.class, "25", "0730")));
	}

	@Test
	public void theFirstEmptyFieldIsReported() {
		// A single space trims to empty, so it counts as missing.
		InputScreen password = fill(Password.class, " ");
		assertNull(send(password));
		assertEquals(password.getString(R.string.enterField, password.getString(R.string.password)), Ui.snack(password));

		// Only the second field is empty, so the message names the new password.
		InputScreen change = fill(ChangePassword.class, "1234", "");
		assertNull(send(change));
		assertEquals(change.getString(R.string.enterField, change.getString(R.string.newPassword)), Ui.snack(change));
	}
}
