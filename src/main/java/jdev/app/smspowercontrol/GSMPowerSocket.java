/*
 * Screen for one socket where the user picks a category and then a function on two wheels, both
 * filled from the Category and Function tables opened through DB. Wheel listeners and the update
 * methods write the choice into CategoryID, FunctionID and FunctionCommand. Done reads these: some
 * functions open an SMS composer to the socket's number with the function's command, and others
 * start a screen that gets the socket number, name and command. A category has to be picked before
 * the function wheel opens. When the IsMaster preference is false, only functions 12 and 13 go
 * through.
 */
package jdev.app.smspowercontrol;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class GSMPowerSocket extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener{
	
	/**
	 * Only one wheel is visible at a time: opening one wheel hides the other.
	 */
	WheelView category;
	WheelView function;
	EditText etCategory;
	EditText etFunction;
	private DB db;
	private SQLiteDatabase mydb;
	private Cursor cursor;
	/**
	 * Stays empty until a category is picked; the function field checks it before it opens its
	 * wheel.
	 */
	String CategoryID ="";
	int FunctionID =0;
	String FunctionCommand = "";
	/**
	 * Column-major tables where the first index is the column and the second is the row. For
	 * categories, [0] holds the primary keys as strings and [1] holds the display names. For
	 * functions, [0] holds FunctionID, [1] the name and [2] the SMS command.
	 */
	String[][] categories = new String[][]{};
	String[][] functions = new String[][]{};
	SnackBar mSnackBar;
	
	/**
	 * Wheel positions restored when each wheel is refilled. functionIndex is reset to 0 whenever the
	 * function wheel opens.
	 */
	int categoryIndex =0;
	int functionIndex =0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gsmpowersocket);

		this.adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
				
		// The caller must pass SocketName and SocketNumber extras; Done reads SocketNumber again
		// from the same intent.
		Bundle bundle = getIntent().getExtras();
		String SocketName = bundle.getString("SocketName");
		
		setTitle(SocketName);
		
		 mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
		 setSupportActionBar(mToolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The toolbar manager builds the menu and redraws navigation when the toolbar group
		// changes; see the menu callbacks below.
		mToolbarManager = new ToolbarManager(this, mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
		mToolbarManager.registerOnToolbarGroupChangedListener(this);
		
		 mSnackBar = (SnackBar)findViewById(R.id.main_sn);
			
		category = (WheelView) findViewById(R.id.category);
		function = (WheelView) findViewById(R.id.function);
		
		etCategory = (EditText) findViewById(R.id.etCategory);
		etFunction = (EditText) findViewById(R.id.etFunction);

		// With focus off, the fields cannot be edited, and a tap runs their click listeners as if
		// they were buttons.
		etCategory.setFocusable(false);
		etFunction.setFocusable(false);
		
		etCategory.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			
				// Both fields stay disabled while a wheel is open; Done enables them again.
				etCategory.setEnabled(false);
				etFunction.setEnabled(false);
				
				category.setVisibility(View.VISIBLE);
				function.setVisibility(View.GONE);
				
				// A new category makes the old function invalid. With the function text empty,
				// Done does nothing until a function is picked again.
				etFunction.setText("");
				
				// Each scroll copies the selected row's name, key and position into the field,
				// CategoryID and categoryIndex.
				category.addChangingListener(new OnWheelChangedListener() {
				    public void onChanged(WheelView wheel, int oldValue, int newValue) {
				        etCategory.setText(categories[1][newValue].toString());
				        CategoryID = categories[0][newValue].toString();
				        categoryIndex =newValue;
				    }
				});

				try  {
					db = new DB(GSMPowerSocket.this);
					mydb = db.openDataBase();

					cursor = mydb.rawQuery("SELECT PrimaryKey,CategoryName FROM Category order by PrimaryKey ASC", null);
					
					// The table is sized columns by rows, so three category rows give a 2 by 3
					// table.
					categories = new String[cursor.getColumnCount()][cursor.getCount()];

					if( cursor!=null && cursor.getCount()>0 ){			
						cursor.moveToFirst();

						while( !cursor.isAfterLast()){						
							// Each name is the string resource "category" followed by the key, so
							// key 4 reads the resource category4. A missing resource makes
							// getString throw, and the catch below logs it.
							String CategoryName = getResources().getString(getResources().getIdentifier("category" +cursor.getInt(0),"string", "jdev.app.smspowercontrol")); 
							// getPosition is the zero-based row, which matches the second index of
							// the table.
							categories[0][cursor.getPosition()]=String.valueOf(cursor.getInt(0));
							categories[1][cursor.getPosition()]=CategoryName;
			
							cursor.moveToNext();
						}
					}
				}
				catch(Exception ex) {
					// Errors are logged only in debug builds, and the table keeps whatever rows
					// were filled before the error.
					Logger.debugE( ex.toString() );
				}
				finally {
					// The cursor and the database are closed on every path, so each tap opens a
					// fresh DB.
					if (cursor != null)
						cursor.close();
					if (db != null)
						db.close();
				}

				// Needs at least one category row. It reselects categoryIndex, so a reopened wheel
				// shows the last choice.
				updateCategories(category,categories,1);
				
				ImageView slide = (ImageView) findViewById(R.id.slideButton);
				// Clicks the slideButton view in code. Opening either wheel and pressing Done each
				// do the same.
				slide.performClick();
			}
		});
		
		etFunction.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				// No category has been chosen yet, so a snackbar shows dialogMessage6 and no wheel
				// opens.
				if(CategoryID.equals("")){
					mSnackBar.applyStyle(R.style.SnackBarMultiLine)
					.text(getResources().getString(R.string.dialogMessage6))
	                .actionText("CLOSE")
	                .duration(5000)
	                .show();
				}
				else
				{
					// Starting at row 0 stops an index left over from a longer list from pointing
					// past the end of a shorter one.
					functionIndex =0;
					etCategory.setEnabled(false);
					etFunction.setEnabled(false);
					
					category.setVisibility(View.GONE);
					function.setVisibility(View.VISIBLE);
					
					function.addChangingListener(new OnWheelChangedListener() {
					    @SuppressWarnings("deprecation")
						public void onChanged(WheelView wheel, int oldValue, int newValue) {
						    etFunction.setText(functions[1][newValue].toString());
						    // IDs are kept as strings in the table, so each one is parsed back
						    // into the int that Done switches on.
						    FunctionID = Integer.parseInt(functions[0][newValue].toString());
						    FunctionCommand = functions[2][newValue].toString();
		                    functionIndex = newValue;
					    }
					});

					try  {
						db = new DB(GSMPowerSocket.this);
						mydb = db.openDataBase();

						// CategoryID comes from categories[0], a numeric key, and is joined
						// directly into the WHERE clause.
						cursor = mydb.rawQuery("SELECT FunctionID,FunctionName,Command FROM Function WHERE CategoryID = " + CategoryID + " order by PrimaryKey ASC", null);
						
						functions = new String[cursor.getColumnCount()][cursor.getCount()];
						
						if( cursor!=null && cursor.getCount()>0 ){			
							cursor.moveToFirst();

							while( !cursor.isAfterLast()){						
								// The name comes from the resource "function" plus FunctionID; the
								// command comes straight from the Command column.
								String FunctionName = getResources().getString(getResources().getIdentifier("function" +cursor.getInt(0),"string", "jdev.app.smspowercontrol")); 

								functions[0][cursor.getPosition()]=cursor.getString(0);
								functions[1][cursor.getPosition()]=FunctionName;
								functions[2][cursor.getPosition()]=cursor.getString(2);

								cursor.moveToNext();
							}
						}
					}
					catch(Exception ex) {
						Logger.debugE( ex.toString() );
					}
					finally {
						if (cursor != null)
							cursor.close();
						if (db != null)
							db.close();
					}

					// Shows the names, selects row 0 and sets FunctionID and FunctionCommand, so
					// Done works without scrolling. The list needs at least one row.
					updateFunctions(function,functions,1);
					
					ImageView slide = (ImageView) findViewById(R.id.slideButton);
					slide.performClick();
				}
			}
		});
		
		Button btnDone=(Button) findViewById(R.id.btnDone);
		
		btnDone.setOnClickListener(new View.OnClickListener() {			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// Done closes the wheel state. It runs even when no function has been picked; only
				// the dispatch below is skipped.
				etCategory.setEnabled(true);
				etFunction.setEnabled(true);
				
				ImageView slide = (ImageView) findViewById(R.id.slideButton);
				slide.performClick();
				
				if(!etFunction.getText().toString().equals(""))
				{
				
				// The preference defaults to true, so a device that never stored it is treated as
				// master.
				if(!CommonFunctions.getPreference(GSMPowerSocket.this,Constants.ismaster, true))
				{
				// A non-master who picks function 9, for example, gets the dialogMessage19
				// snackbar and nothing is sent.
				if(FunctionID!=12 && FunctionID!=13)
				{
					mSnackBar.applyStyle(R.style.SnackBarMultiLine)
					.text(getResources().getString(R.string.dialogMessage19))
					.actionText("CLOSE")
					.duration(5000)
					.show();
				}
				else
				{	
					Intent intent = new Intent();

					// Only 12 or 13 can reach this point, so only the Password case applies. The
					// rest of the mapping is the same as in the master branch.
					switch (FunctionID) {
						case 1:
							intent.setClass(getApplicationContext(), Simcard.class);
							break;
						// These IDs need no extra input: the stored command is placed in the SMS
						// body and the method returns before the extras below.
						case 2: case 10: case 11: case 14: case 15: case 18: case 20:
						case 21: case 23: case 24: case 26: case 27: case 29: case 30:
						case 31: case 32: case 33: case 34: case 35: case 36: case 37:
						case 38: case 39: case 40: case 41: case 42:

							Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getIntent().getExtras().getString("SocketNumber"), null));
							sendIntent.putExtra("sms_body", FunctionCommand);
							startActivity(sendIntent);
							return;
						case 3:
							intent.setClass(getApplicationContext(), NewMaster.class);
							break;
						case 4: case 6:
							intent.setClass(getApplicationContext(), FamilyNumber.class);
							break;
						case 16: case 17:

							intent.setClass(getApplicationContext(), Minutes.class);
							break;
						case 9:
							intent.setClass(getApplicationContext(), ChangePassword.class);
							break;
						case 25:
							intent.setClass(getApplicationContext(), TemperatureLimit.class);
							break;
						case 22:
							intent.setClass(getApplicationContext(), TemperatureRange.class);
							break;
						case 28:
							intent.setClass(getApplicationContext(), TemperatureTime.class);
							break;
						case 19:
							intent.setClass(getApplicationContext(), TimeControl.class);
							break;
						// 12 and 13 run on into default, which only breaks, so Password stays the
						// target.
						case 12: case 13:
							intent.setClass(getApplicationContext(), Password.class);
						default:
							break;
						}

						// Every screen started from here gets the socket number, name and the
						// chosen command.
						intent.putExtra("SocketNumber", getIntent().getExtras().getString("SocketNumber"));
						intent.putExtra("SocketName", getIntent().getExtras().getString("SocketName"));
						intent.putExtra("FunctionCommand", FunctionCommand);

						startActivity(intent);
					}
				}
				else
				{
					Intent intent = new Intent();

					// The master path maps every function ID the same way, with no restriction.
					switch (FunctionID) {
					case 1:
						intent.setClass(getApplicationContext(), Simcard.class);
						break;
					case 2: case 10: case 11: case 14: case 15: case 18: case 20:
					case 21: case 23: case 24: case 26: case 27: case 29: case 30:
					case 31: case 32: case 33: case 34: case 35: case 36: case 37:
					case 38: case 39: case 40: case 41: case 42:

						Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getIntent().getExtras().getString("SocketNumber"), null));
						sendIntent.putExtra("sms_body", FunctionCommand);  
						startActivity(sendIntent); 
						return;
					case 3:
						intent.setClass(getApplicationContext(), NewMaster.class);
						break;
					case 4: case 6:
						intent.setClass(getApplicationContext(), FamilyNumber.class);
						break;
					case 16: case 17:

						intent.setClass(getApplicationContext(), Minutes.class);
						break;
					case 9:
						intent.setClass(getApplicationContext(), ChangePassword.class);
						break;
					case 25:
						intent.setClass(getApplicationContext(), TemperatureLimit.class);
						break;
					case 22:
						intent.setClass(getApplicationContext(), TemperatureRange.class);
						break;
					case 28:
						intent.setClass(getApplicationContext(), TemperatureTime.class);
						break;
					case 19:
						intent.setClass(getApplicationContext(), TimeControl.class);
						break;
					case 12: case 13:
						intent.setClass(getApplicationContext(), Password.class);
					default:
						break;
					}

					intent.putExtra("SocketNumber", getIntent().getExtras().getString("SocketNumber"));
					intent.putExtra("SocketName", getIntent().getExtras().getString("SocketName"));
					intent.putExtra("FunctionCommand", FunctionCommand);

					startActivity(intent);
				}
			}
			}
		});
		
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // The menu is built through the toolbar manager instead of being inflated into the
	        // given Menu.
	        mToolbarManager.createMenu(R.menu.main);
	        return true;
	    }
	 
	 @Override
	    public boolean onPrepareOptionsMenu(Menu menu) {
	        mToolbarManager.onPrepareMenu();
	        return super.onPrepareOptionsMenu(menu);
	    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

			switch(item.getItemId()) {
				case android.R.id.home:
					onBackPressed();
					break;
				case R.id.share:

					// The text for the share chooser, sent as plain text.
					String URL_TO_SHARE = "Send commands to the most popular GSM Power Sockets in the market - Install now from here : https://link.example/app";

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
					startActivity(Intent.createChooser(intent, "Share"));

					break;
				case R.id.feedback:

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL , new String[]{"support@mail.example"});
					i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for SMS Power control");
					i.putExtra(Intent.EXTRA_TEXT   , "");
					// If no app can take the email intent, a snackbar appears instead.
					try {
						startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (ActivityNotFoundException ex) {
						mSnackBar.applyStyle(R.style.SnackBarMultiLine)
								.text("There are no email clients installed.")
								.actionText("CLOSE")
								.duration(5000)
								.show();
					}
					break;
				case R.id.rateus:
					final String appPackageName = getPackageName(); 
					try {
						// Tries the market: URI first and falls back to the Play Store web page if
						// nothing handles it.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					}
					break;
			}
		return true;
	}
	
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;

	@Override
	public void onToolbarGroupChanged(int oldGroupId, int groupId) {
		// Redraws the navigation state each time the toolbar switches groups.
		mToolbarManager.notifyNavigationStateChanged();
	}
	
	@SuppressWarnings("deprecation")
	private void updateCategories(WheelView category, String[][] categories,int index) {
        ArrayWheelAdapter<String> adapter =
            new ArrayWheelAdapter<String>(this, categories[index]);
        adapter.setItemResource(R.layout.wheel_text_item2);

        category.setViewAdapter(adapter);
        category.setCurrentItem(categoryIndex, true);
        
        etCategory.setText(categories[1][categoryIndex].toString());
        CategoryID = categories[0][categoryIndex].toString();
    }
	
	private void updateFunctions(WheelView function, String[][] functions,int index) {
		
		// Same steps for functions: labels from the given row, selection at functionIndex, then
		// FunctionID, the name and FunctionCommand are read from that row.
		function.setViewAdapter(new FunctionArrayAdapter(GSMPowerSocket.this, functions[index],index));
        function.setCurrentItem(functionIndex, true);
        etFunction.setText(functions[1][functionIndex].toString());
        FunctionID = Integer.parseInt(functions[0][functionIndex].toString());
	    FunctionCommand = functions[2][functionIndex].toString();
    }

	/** Adapter for string based wheel. 
     * For non-master users, greys out every function except 12 and 13. 
	 */ 
	private class FunctionArrayAdapter extends ArrayWheelAdapter<String> {

	    /**
	     * Constructor 
	     */
	    public FunctionArrayAdapter(Context context, String[] items, int current) {
	        super(context, items);
	        setItemResource(R.layout.wheel_text_item2);
	    }

	    @Override
	    protected void configureTextView(TextView view) {
	        super.configureTextView(view);
	    }

	    @Override
	    public View getItem(int index, View cachedView, ViewGroup parent) {
	        View view = super.getItem(index, cachedView, parent);
	        if(!CommonFunctions.getPreference(GSMPowerSocket.this,Constants.ismaster, true))
	        {
	        	TextView txt = (TextView) view.findViewById(R.id.text);
	        	
	        	if(txt.getText().equals(getString(R.string.function12)) || txt.getText().equals(getString(R.string.function13)))
	    		{
	        		txt.setTextColor(Color.BLACK);
	    		}
	        	else
	        	{
	        		txt.setTextColor(Color.GRAY);
	        	}
	    		
	        }
	        return view;
	    }
	}
	
	
	
@Override
public void onResume() {
  super.onResume();
  // The ad view is resumed after the activity and paused or destroyed before it, following the
  // activity lifecycle.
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

private AdView adView;
}
