/*
 * Test helpers that read the screen as a user would: snack finds the message text inside the
 * SnackBar, and tap clicks a wheel item by its label.
 */
package jdev.app.smspowercontrol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rey.material.widget.SnackBar;

/** Test helper: what a user reads on a screen. */
final class Ui {

	/** The text that the screen's SnackBar was last given to show, else null. */
	static String snack(Activity activity) {
		SnackBar bar = (SnackBar) activity.findViewById(R.id.main_sn);
		// The action button is a TextView too, so Buttons are skipped to reach the message.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof TextView && !(bar.getChildAt(i) instanceof Button))
				return ((TextView) bar.getChildAt(i)).getText().toString();
		return null;
	}

	/** Taps the item with the given text in the list that a wheel shows. */
	static void tap(View wheel, String text) {
		// The wheel's first child holds the items, one view per entry.
		ViewGroup items = (ViewGroup) ((ViewGroup) wheel).getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++)
			if (((TextView) items.getChildAt(i)).getText().toString().equals(text)) {
				items.getChildAt(i).performClick();
				return;
			}
		throw new AssertionError("no item " + text);
	}
}
