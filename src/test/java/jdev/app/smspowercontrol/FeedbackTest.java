/*
 * Checks the Feedback screen's three ways out in one run under Robolectric. The e-mail text starts
 * a chooser around a mail intent addressed to R.string.email. The SMS button starts an sms: view
 * intent, and the socket button finishes the screen.
 */
package jdev.app.smspowercontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void mailSmsAndReturn() {
		Feedback activity = Robolectric.setupActivity(Feedback.class);

		View email = activity.findViewById(R.id.tvEmail);
		// The e-mail text is reached by a raw down and up touch at position 0,0, not by
		// performClick.
		email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// getNextStartedActivity removes the intent it returns, so the later checks see only later
		// starts.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { activity.getString(R.string.email) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		activity.findViewById(R.id.btnSendSMS).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms", sms.getData().getScheme());

		activity.findViewById(R.id.btnGSMSocket).performClick();
		assertTrue(activity.isFinishing());
	}
}
