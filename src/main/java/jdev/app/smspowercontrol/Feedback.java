/*
 * Screen that closes on its GSMSocket button, opens an email chooser addressed to the email string
 * resource when its email text is tapped, and opens an SMS composer to a fixed number with an
 * empty body.
 */
package jdev.app.smspowercontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Feedback extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		Button btnGSMSocket=(Button) findViewById(R.id.btnGSMSocket);
		
		btnGSMSocket.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		final TextView tvEmail=(TextView) findViewById(R.id.tvEmail);
		
		// On ACTION_DOWN the flag is set and the text turns white; the next MOVE or UP turns it
		// black and, if the flag is still set, opens the chooser once and clears the flag. For
		// example, down then three moves opens one chooser on the first move, and the other moves
		// only recolor. Returning true consumes every event, so the MOVE and UP events keep
		// arriving.
		tvEmail.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		            	
		            	isemailtouch = true;
		            	tvEmail.setTextColor(Color.WHITE);
		                    break;
		            case MotionEvent.ACTION_MOVE:
		            case MotionEvent.ACTION_UP:
		            	tvEmail.setTextColor(Color.BLACK);
		            	if(isemailtouch)
		            	{
		            		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		            		emailIntent.setType("message/rfc822");
		            		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SMS power control feedback");
		            		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
		            		startActivity(Intent.createChooser(emailIntent,"Choose an Email client"));
		            		isemailtouch = false;
		            	}
		                    break;
		         }
		          return true;
			}
		});

		Button btnSendSMS=(Button) findViewById(R.id.btnSendSMS);

		btnSendSMS.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// ACTION_VIEW on an sms: URI opens the messaging app with the recipient filled in,
				// and sms_body sets its starting text.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW,  Uri.fromParts("sms", "+4500000000", null));
				sendIntent.putExtra("sms_body", "");  
				startActivity(sendIntent); 
			}
		});
	}
	
	/**
	 * Set only by ACTION_DOWN and cleared once the chooser opens, so a single press opens at most
	 * one chooser.
	 */
	boolean isemailtouch =false;
}
