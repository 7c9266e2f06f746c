/*
 * First working screen: once both fields are filled, it passes the socket's name and number on to
 * GSMPowerSocket. It also keeps the ismaster preference in step with a switch and opens Feedback.
 * Only the extras set here carry the socket to the later screens.
 */
package jdev.app.smspowercontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.rey.material.widget.SnackBar;

/**
 * Takes the socket's name and phone number and opens GSMPowerSocket for it. Also holds the
 * IsMaster switch and the way to the Feedback screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		final EditText etSocketName = (EditText) findViewById(R.id.etSocketName);
		final EditText etSocketNumber = (EditText) findViewById(R.id.etSocketNumber);
		final SnackBar mSnackBar = (SnackBar) findViewById(R.id.main_sn);

		findViewById(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A field of only spaces counts as empty, yet when both fields pass, the untrimmed
				// text goes into the extras.
				if (etSocketName.getText().toString().trim().length() == 0 || etSocketNumber.getText().toString().trim().length() == 0) {
					mSnackBar.applyStyle(R.style.SnackBarMultiLine).text(getString(R.string.dialogSocket)).actionText("CLOSE").duration(5000).show();
				} else {
					Intent intent = new Intent(MainActivity.this, GSMPowerSocket.class);
					intent.putExtra("SocketName", etSocketName.getText().toString());
					intent.putExtra("SocketNumber", etSocketNumber.getText().toString());
					startActivity(intent);
				}
			}
		});

		Switch swMaster = (Switch) findViewById(R.id.swMaster);
		// The stored value, on by default, is applied before the listener is attached, so
		// restoring it writes nothing back.
		swMaster.setChecked(CommonFunctions.getPreference(this, Constants.ismaster, true));
		swMaster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// GSMPowerSocket reads this value; its test shows that with false, non-password
				// functions are refused.
				CommonFunctions.setPreference(MainActivity.this, Constants.ismaster, isChecked);
			}
		});

		findViewById(R.id.btnFeedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Feedback.class));
			}
		});
	}
}
