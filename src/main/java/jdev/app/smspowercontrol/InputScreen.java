/*
 * Base for activities that gather typed values and pass them to the SMS app. A subclass only hands
 * its hint resources to the constructor. onCreate turns those hints, in order, into phone-keypad
 * fields, and the contextual toolbar action walks the same fields in the same order to build the
 * message. The starting intent must carry the SocketName, SocketNumber and FunctionCommand extras,
 * which are read in onCreate and on send.
 */
package jdev.app.smspowercontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;

/**
 * The input screens that GSMPowerSocket's Done opens: one field a hint that the screen names.
 * Send reports the first empty field, else opens the SMS app at SocketNumber with FunctionCommand
 * followed by each field and "#".
 */
public abstract class InputScreen extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener {

	/**
	 * String resource ids from the subclass; their order fixes both the field order on screen and
	 * the order of values in the SMS.
	 */
	private final int[] hints;
	private EditText[] fields;
	private ToolbarManager mToolbarManager;
	SnackBar mSnackBar;

	InputScreen(int... hints) {
		this.hints = hints;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input);

		// getExtras is used unchecked, so an intent without extras stops the screen here.
		setTitle(getIntent().getExtras().getString("SocketName"));
		Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		mToolbarManager = new ToolbarManager(this, mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
		mToolbarManager.registerOnToolbarGroupChangedListener(this);

		mSnackBar = (SnackBar) findViewById(R.id.main_sn);
		LinearLayout layout = (LinearLayout) findViewById(R.id.fields);
		fields = new EditText[hints.length];
		for (int i = 0; i < hints.length; i++) {
			fields[i] = new EditText(this);
			fields[i].setHint(hints[i]);
			// Every field uses the phone keypad, including passwords, minutes and temperatures.
			fields[i].setInputType(InputType.TYPE_CLASS_PHONE);
			layout.addView(fields[i]);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mToolbarManager.createMenu(R.menu.input);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mToolbarManager.onPrepareMenu();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.tb_contextual:
			String body = getIntent().getExtras().getString("FunctionCommand");
			for (int i = 0; i < fields.length; i++) {
				String text = fields[i].getText().toString();
				// A field of only whitespace counts as empty, and the loop stops at the first such
				// field. So ChangePassword given 1234 and an empty second field names the new
				// password in the message, and no SMS opens.
				if (text.trim().length() == 0) {
					mSnackBar.applyStyle(R.style.SnackBarMultiLine).text(getString(R.string.enterField, getString(hints[i]))).actionText("CLOSE").duration(5000).show();
					return true;
				}
				// The untrimmed text is appended: command CMD# with 1234 and 5678 gives
				// CMD#1234#5678#.
				body += text + "#";
			}
			Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getIntent().getExtras().getString("SocketNumber"), null));
			smsIntent.putExtra("sms_body", body);
			startActivity(smsIntent);
			break;
		}
		// True for every item, so the superclass never handles a selection.
		return true;
	}

	@Override
	public void onToolbarGroupChanged(int oldGroupId, int groupId) {
		mToolbarManager.notifyNavigationStateChanged();
	}
}
