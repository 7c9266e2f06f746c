/*
 * Start screen that runs a spinner while a background task calls DB.createDataBase. When the
 * result is anything but "exist", the task also sleeps three seconds. It then opens MainActivity
 * and closes itself.
 */
package jdev.app.smspowercontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.rey.material.widget.ProgressView;

public class Splash extends Activity {
	private ProgressView pv_circular_inout_colors;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		pv_circular_inout_colors = (ProgressView) findViewById(R.id.progress_pv_circular_inout_colors);
		new PrefetchData().execute();
	}
	
	/**
	 * Delay in milliseconds, used only when createDataBase does not return "exist".
	 */
	private long splashDelay = 3000;
	private DB db;

	private class PrefetchData extends AsyncTask<Void, Void, Void> {
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pv_circular_inout_colors.start();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				db = new DB(Splash.this);
				if (!db.createDataBase().equals("exist")) {
					Thread.sleep(splashDelay);
				}
			} catch (Exception e) {
				// After an error, onPostExecute still runs, so MainActivity opens anyway.
				Logger.debugE(e.toString());
			} finally {
				if (db != null)
					db.close();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			pv_circular_inout_colors.stop();
			// finish removes the splash, so Back from MainActivity does not bring it back.
			Intent i = new Intent(Splash.this, MainActivity.class);
			startActivity(i);

			// close this activity
			finish();
		}
	}
}
