/*
 * Lets the user pick a mode (0 or 1) and a low and a high temperature on scroll wheels, then opens
 * an SMS app with a command addressed to the socket number passed in the launching intent. Tapping
 * a field disables all three fields, shows only that field's wheel, attaches a listener that
 * copies the wheel value into the field and a saved index, and clicks the slide button. The Done
 * button re-enables the fields and clicks the slide button again. The send menu item checks that
 * the fields are filled in order, then builds the message body from the fields. Share, feedback
 * and rate items and the ad view's lifecycle are handled alongside.
 */
package jdev.app.smspowercontrol;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.SnackBar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TemperatureRange extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener {

	private Toolbar mToolbar;
	private ToolbarManager mToolbarManager;
	SnackBar mSnackBar ;
	private AdView adView;
	EditText etMode, etLowTemp, etHighTemp;
	WheelView mode, lowtemp, hightemp;
	TextView tvText1, tvText2;
	String txt1, txt2;
	/**
	 * One row of 26 labels, from 0 to 50 in steps of 2, so wheel index n shows the value 2n; for
	 * example, index 10 shows "20".
	 */
	final String[][] temperatures = { { "0", "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36", "38", "40", "42", "44", "46", "48", "50" } };
	/**
	 * These keep the last wheel positions between openings so each wheel reopens where it was
	 * left; intMode holds 0 or 1 from the mode wheel.
	 */
	int lowIndex = 0;
	int highIndex = 0;
	int intMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temperaturerange);
	     
	      adView = (AdView) findViewById(R.id.adView);
	      AdRequest adRequest = new AdRequest.Builder().build();
	      adView.loadAd(adRequest);
		
		// Assumes the launching intent carries extras; SocketNumber and FunctionCommand are read
		// from the same bundle when sending.
		setTitle(getIntent().getExtras().getString("SocketName"));
		mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		mToolbarManager = new ToolbarManager(this, mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
		mToolbarManager.registerOnToolbarGroupChangedListener(this);

		mSnackBar = (SnackBar)findViewById(R.id.main_sn);
		etMode = (EditText) findViewById(R.id.etMode);
		etLowTemp = (EditText) findViewById(R.id.etLowTemp);
		etHighTemp = (EditText) findViewById(R.id.etHighTemp);
		// With focus off the fields cannot be typed into; taps still reach the click listeners, so
		// only the wheels set the text.
		etMode.setFocusable(false);
		etLowTemp.setFocusable(false);
		etHighTemp.setFocusable(false);
		mode = (WheelView) findViewById(R.id.mode);
		lowtemp = (WheelView) findViewById(R.id.lowtemp);
		hightemp = (WheelView) findViewById(R.id.hightemp);
		tvText1 = (TextView) findViewById(R.id.tvText1);
		tvText2 = (TextView) findViewById(R.id.tvText2);
		// The layout's original label texts are captured once so each mode change appends its
		// suffix to the base text instead of piling onto a previous suffix.
		txt1 = tvText1.getText().toString();
		txt2 = tvText2.getText().toString();
		// set mode adapter
		NumericWheelAdapter modeAdapter = new NumericWheelAdapter(this, 0, 1);
		modeAdapter.setItemResource(R.layout.wheel_text_item2);
		modeAdapter.setItemTextResource(R.id.text);
		mode.setViewAdapter(modeAdapter);
		
		etMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields stay disabled until Done re-enables them, so a second wheel
				// cannot be opened over the current one.
				etMode.setEnabled(false);
				etLowTemp.setEnabled(false);
				etHighTemp.setEnabled(false);
				mode.setVisibility(View.VISIBLE);
				lowtemp.setVisibility(View.GONE);
				hightemp.setVisibility(View.GONE);
				// The current mode is written at once, so the field is filled even if the wheel is
				// never turned. Mode 0 puts text11 on the first label and text21 on the second;
				// mode 1 swaps them.
				etMode.setText(intMode+"");
				tvText1.setText(txt1+" "+getString(intMode==0 ? R.string.text11 : R.string.text21));
				tvText2.setText(txt2+" "+getString(intMode==0 ? R.string.text21 : R.string.text11));
				// Each change stores the new value in both the field and intMode and re-applies
				// the same label swap as above.
				mode.addChangingListener(new OnWheelChangedListener() 
				{@Override 
				 public void onChanged(WheelView wheel, int oldValue, int newValue) 
				   {	
					   etMode.setText(newValue+"");
					   intMode = newValue;
					   if(newValue==0){
						   tvText1.setText(txt1+" "+getString(R.string.text11));
						   tvText2.setText(txt2+" "+getString(R.string.text21));
					   }else{
						   tvText1.setText(txt1+" "+getString(R.string.text21));
						   tvText2.setText(txt2+" "+getString(R.string.text11));
					   } 
				   }
				 });
				// Triggers the slide button's click handling, the same call Done makes after
				// re-enabling the fields.
				final ImageView slidebtn = (ImageView) findViewById(R.id.slideButton);
				slidebtn.performClick();
			}
		});

		etLowTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etMode.setEnabled(false);
				etLowTemp.setEnabled(false);
				etHighTemp.setEnabled(false);
				mode.setVisibility(View.GONE);
				lowtemp.setVisibility(View.VISIBLE);
				hightemp.setVisibility(View.GONE);
				lowtemp.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						// Turns the wheel position into its temperature text; for example,
						// position 3 writes "6".
						etLowTemp.setText(temperatures[0][newValue]);
						lowIndex = newValue;
					}
				});
				// Installs the adapter, scrolls to the saved lowIndex and writes its value into
				// the field, so the send check passes even if the wheel is not moved.
				updateLowTemperatures(lowtemp, temperatures, 0);
				final ImageView slidebtn = (ImageView) findViewById(R.id.slideButton);
				slidebtn.performClick();
			}
		});

		etHighTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etMode.setEnabled(false);
				etLowTemp.setEnabled(false);
				etHighTemp.setEnabled(false);
				mode.setVisibility(View.GONE);
				lowtemp.setVisibility(View.GONE);
				hightemp.setVisibility(View.VISIBLE);
				hightemp.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						// Same mapping as the low wheel, stored in highIndex.
						etHighTemp.setText(temperatures[0][newValue]);
						highIndex = newValue;
					}
				});
				updateHighTemperatures(hightemp, temperatures, 0);
				final ImageView slidebtn = (ImageView) findViewById(R.id.slideButton);
				slidebtn.performClick();
			}
		});
		
		Button btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Re-enables all three fields so another wheel can be opened.
				etMode.setEnabled(true);
				etLowTemp.setEnabled(true);
				etHighTemp.setEnabled(true);
				final ImageView slidebtn = (ImageView) findViewById(R.id.slideButton);
				slidebtn.performClick();
			}
		});
	}

	/**
	 * Puts the temperature list on the wheel, moves it to lowIndex and shows that value. The
	 * adapter reads row index, but the text is read from row 0; with one row they are the same.
	 */
	private void updateLowTemperatures(WheelView temperature, String[][] temperatures, int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, temperatures[index]);
		adapter.setTextSize(18);
		adapter.setItemResource(R.layout.wheel_text_item2);
		temperature.setViewAdapter(adapter);
		// Scrolls with animation back to the position saved by the listener.
		temperature.setCurrentItem(lowIndex, true);
		etLowTemp.setText(temperatures[0][lowIndex]);
	}
	
	/**
	 * Same as the low wheel, but uses highIndex and the high field.
	 */
	private void updateHighTemperatures(WheelView temperature, String[][] temperatures, int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, temperatures[index]);
		adapter.setTextSize(18);
		adapter.setItemResource(R.layout.wheel_text_item2);
		temperature.setViewAdapter(adapter);
		temperature.setCurrentItem(highIndex, true);
		etHighTemp.setText(temperatures[0][highIndex]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The toolbar manager inflates the send menu, which holds the send, share, feedback and
		// rate items handled below.
		mToolbarManager.createMenu(R.menu.send);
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
			// Fields are checked in the order mode, low, high, and only the first empty one gets
			// its snackbar, so at most one message shows per tap.
			if (etMode.getText().toString().trim().length() == 0) {
				mSnackBar.applyStyle(R.style.SnackBarMultiLine)
				.text(getResources().getString(R.string.dialogMessage9))
				.actionText("CLOSE")
				.duration(5000)
				.show();
			}
			else if (etLowTemp.getText().toString().trim().length() == 0) {
				mSnackBar.applyStyle(R.style.SnackBarMultiLine)
				.text(getResources().getString(R.string.dialogMessage10))
				.actionText("CLOSE")
				.duration(5000)
				.show();
			}
			else if (etHighTemp.getText().toString().trim().length() == 0) {
				mSnackBar.applyStyle(R.style.SnackBarMultiLine)
				.text(getResources().getString(R.string.dialogMessage11))
				.actionText("CLOSE")
				.duration(5000)
				.show();
			}
			else {
				// The sms: URI makes SocketNumber the recipient. With mode 1, low 10 and high 30,
				// the body is FunctionCommand followed by "1#10#30#".
				Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getIntent().getExtras().getString("SocketNumber"), null));
				smsIntent.putExtra("sms_body", getIntent().getExtras().getString("FunctionCommand")+etMode.getText().toString()+"#"+etLowTemp.getText().toString()+"#"+etHighTemp.getText().toString()+"#");
				startActivity(smsIntent);
			}
			break;
			
		case R.id.share:	   	
		   	// Plain text passed to the system chooser for sharing.
		   	String URL_TO_SHARE = "Send commands to the most popular GSM Power Sockets in the market - Install now from here : https://short.example/app";
		   	Intent intent = new Intent();
		   	intent.setAction(Intent.ACTION_SEND);
		   	intent.setType("text/plain");
		   	intent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
		   	startActivity(Intent.createChooser(intent, "Share"));			
		   	break;
		   	
		case R.id.feedback:
			Intent i = new Intent(Intent.ACTION_SEND);
		  	// The message/rfc822 type narrows the chooser to apps that handle email; if none can
		  	// start, a snackbar says so instead of crashing.
		  	i.setType("message/rfc822");
		   	i.putExtra(android.content.Intent.EXTRA_EMAIL	,new String[] { "feedback@app.example" });
		   	i.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feedback for SMS Power control");	     	
		   	i.putExtra(android.content.Intent.EXTRA_TEXT, "");
		   	try {
		   		startActivity(Intent.createChooser(i, "Send mail..."));
		   	} catch (android.content.ActivityNotFoundException ex) {
		   		mSnackBar.applyStyle(R.style.SnackBarMultiLine)
				.text("There are no email clients installed.")
				.actionText("CLOSE")
				.duration(5000)
				.show();
		   	}
		   	break;
		
		case R.id.rateus:	  
			String appPackageName = getPackageName(); 
			// Tries the store app's market: link first and falls back to the web page when no app
			// handles that scheme.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
			break;
		}
		// Returns true for every id, including ones that match no case.
		return true;
	}

	@Override
	public void onToolbarGroupChanged(int oldGroupId, int groupId) {
		// Lets the toolbar manager refresh the navigation icon when the toolbar group changes.
		mToolbarManager.notifyNavigationStateChanged();
	}
	 
	  @Override
	  public void onResume() {
	     super.onResume();
	     
	     // The ad view is resumed after the activity, paused before super.onPause and destroyed
	     // before super.onDestroy.
	     if (adView != null) {
	     adView.resume();
	     }
	  }
	  
	  @Override
	  public void onPause() {
	    
	     if (adView != null) {
	    	 adView.pause();
	     }
	     
	    super.onPause();
	  }
	   
	  @Override
	  public void onDestroy() {
	    
	     if (adView != null) {
	      adView.destroy();
	     }
	     
	     super.onDestroy();
	  } 
}
