/*
 * Checks MainActivity with a fresh activity per test, since JUnit builds a new instance, and so a
 * new field value, for each test method. Both socket fields lead to GSMPowerSocket with their
 * extras, and a missing number shows dialogSocket. The switch writes ismaster, and the feedback
 * button opens Feedback.
 */
package jdev.app.smspowercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void opensTheSocketWithItsNameAndNumber() {
		((EditText) activity.findViewById(R.id.etSocketName)).setText("Garage");
		((EditText) activity.findViewById(R.id.etSocketNumber)).setText("+4512345678");
		activity.findViewById(R.id.btnOpen).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GSMPowerSocket.class.getName(), next.getComponent().getClassName());
		assertEquals("Garage", next.getStringExtra("SocketName"));
		assertEquals("+4512345678", next.getStringExtra("SocketNumber"));
	}

	@Test
	public void anEmptyFieldShowsAMessageInstead() {
		((EditText) activity.findViewById(R.id.etSocketName)).setText("Garage");
		activity.findViewById(R.id.btnOpen).performClick();

		// With the number empty, the click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.dialogSocket), Ui.snack(activity));
	}

	@Test
	public void theMasterSwitchStoresIsMaster() {
		Switch swMaster = (Switch) activity.findViewById(R.id.swMaster);
		// Checked on a fresh start, since ismaster defaults to true.
		assertTrue(swMaster.isChecked());
		swMaster.performClick();
		// The default true is passed, so only a stored false makes this assertion pass.
		assertFalse(CommonFunctions.getPreference(activity, Constants.ismaster, true));
	}

	@Test
	public void feedbackButtonOpensFeedback() {
		activity.findViewById(R.id.btnFeedback).performClick();
		assertEquals(Feedback.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
