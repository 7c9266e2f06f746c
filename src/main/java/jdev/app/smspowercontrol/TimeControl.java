/*
 * Lets the user pick a day plus a start and end time on scroll wheels, then opens the messaging
 * app with an SMS command for the number passed in the launching intent. Each of the three
 * read-only text fields opens a panel when tapped: the day field shows the day wheel, and either
 * time field shows the hour and minute wheels and sets IsStart or IsEnd so later wheel changes
 * land in that field. The wheel listeners share hourText, minuteText, dayCode and dayIndex, and
 * the send action reads them together with the intent extras SocketName, SocketNumber and
 * FunctionCommand. Opening a panel disables the fields and Done re-enables them, and both also
 * click the slideButton view.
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
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Also listens for toolbar group changes so its ToolbarManager can refresh the navigation state.
 */
public class TimeControl extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    private AdView adView;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;
    SnackBar mSnackBar;
    // Wheels only report changes, so an hour or minute of 0 at start would otherwise leave these unset
    String hourText = "00", minuteText = "00", dayCode;
    WheelView hours;
    WheelView mins;
    WheelView day;
    EditText etDay;
    EditText etStartTime;
    EditText etEndTime;
    LinearLayout time;
    /**
     * Chooses which time field the wheel listeners write to; while both are false, such as before
     * any time field is tapped, the hour and minute listeners fall into their else branch and
     * write to etEndTime.
     */
    boolean IsStart = false, IsEnd = false;
    /**
     * Row 0 holds the code sent in the SMS and row 1 the label shown, matched by index, so
     * "Everyday" at index 7 sends code "7".
     */
    final String[][] days = {{"0","1","2","3","4","5","6","7","8"},{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Everyday", "Monday to Friday"}};
    String[][] times = new String[0][0];
    /**
     * Index into both rows of days; 0 selects Sunday and code "0".
     */
    int dayIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timecontrol);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; the SocketName extra becomes the screen title.
        setTitle(getIntent().getExtras().getString("SocketName"));

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true); // show back button
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mToolbarManager = new ToolbarManager(this, mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.registerOnToolbarGroupChangedListener(this);

        mSnackBar = (SnackBar) findViewById(R.id.main_sn);

        day = (WheelView) findViewById(R.id.day);

        time = (LinearLayout) findViewById(R.id.time);

        etDay = (EditText) findViewById(R.id.etDay);
        etStartTime = (EditText) findViewById(R.id.etStartTime);
        etEndTime = (EditText) findViewById(R.id.etEndTime);

        // With focus off, the fields cannot be typed into, so their text comes only from the
        // wheels and these click handlers.
        etDay.setFocusable(false);
        etStartTime.setFocusable(false);
        etEndTime.setFocusable(false);

        etDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDay.setEnabled(false);

                etStartTime.setEnabled(false);

                etEndTime.setEnabled(false);

                day.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);

                // Choosing a day again clears both times, so the times must be picked again after
                // any day change.
                etStartTime.setText("");
                etEndTime.setText("");

                // dayIndex remembers the last choice, so reopening the day wheel starts there.
                day.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        etDay.setText(days[1][newValue]);
                        dayCode = days[0][newValue];

                        dayIndex = newValue;
                    }
                });

                // Loads the label row and writes dayIndex's label and code straight away, so
                // opening the day panel already selects a day (Sunday the first time) even if the
                // wheel is never scrolled.
                updateDays(day, days, 1);

                findViewById(R.id.slideButton).performClick();
            }
        });

        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDay.setEnabled(false);

                etStartTime.setEnabled(false);

                etEndTime.setEnabled(false);

                time.setVisibility(View.VISIBLE);
                day.setVisibility(View.GONE);

                findViewById(R.id.slideButton).performClick();

                // Sends later hour and minute wheel changes into etStartTime rather than
                // etEndTime.
                IsStart = true;
                IsEnd = false;

                // Shows the wheels' current values at once, because they only report changes, so
                // 7:05 shows as "0705".
                etStartTime.setText(hourText+minuteText);
            }
        });

        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDay.setEnabled(false);

                etStartTime.setEnabled(false);

                etEndTime.setEnabled(false);

                time.setVisibility(View.VISIBLE);
                day.setVisibility(View.GONE);

                findViewById(R.id.slideButton).performClick();

                IsStart = false;
                IsEnd = true;

                // Like the start field, shows the wheels' current hourText and minuteText at once.
                etEndTime.setText(hourText+minuteText);
            }
        });

        com.rey.material.widget.Button btnDone = (com.rey.material.widget.Button) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Undoes the disabling done by the three field handlers so another field can be
                // opened.
                etDay.setEnabled(true);

                etStartTime.setEnabled(true);

                etEndTime.setEnabled(true);
                findViewById(R.id.slideButton).performClick();
            }
        });

        hours = (WheelView) findViewById(R.id.hour);
        // The range starts at 0, so the item index the listener receives equals the hour itself;
        // "%02d" pads the shown text the same way the listener pads it.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(R.id.text);
        hours.setViewAdapter(hourAdapter);
        hours.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Pads the hour to two digits and keeps the last minute, so hour 9 with minuteText
                // "30" gives "0930".
                if (IsStart)
                    etStartTime.setText((newValue < 10 ? "0"+newValue : String.valueOf(newValue))+minuteText);
                else
                    etEndTime.setText((newValue < 10 ? "0"+newValue : String.valueOf(newValue))+minuteText);

                // Saved after the field is written, so the minute listener can pair its new minute
                // with this hour.
                hourText = newValue < 10 ? "0"+newValue : String.valueOf(newValue);
            }
        });

        // minutes
        mins = (WheelView) findViewById(R.id.mins);
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minAdapter.setItemResource(R.layout.wheel_text_item);
        minAdapter.setItemTextResource(R.id.text);
        mins.setViewAdapter(minAdapter);
        // Minutes wrap from 59 to 0 when scrolled past the end; hours do not wrap.
        mins.setCyclic(true);
        mins.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (IsStart)
                    etStartTime.setText(hourText+(newValue < 10 ? "0"+newValue : String.valueOf(newValue)));
                else
                    etEndTime.setText(hourText+(newValue < 10 ? "0"+newValue : String.valueOf(newValue)));

                minuteText = newValue < 10 ? "0"+newValue : String.valueOf(newValue);
            }
        });

        // Both wheels start at the device's current hour and minute.
        Calendar calendar = Calendar.getInstance();
        hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        mins.setCurrentItem(calendar.get(Calendar.MINUTE));

        // Cleared after the wheels are positioned, so both time fields stay empty until tapped,
        // whatever the listeners wrote during positioning.
        etStartTime.setText("");

        etEndTime.setText("");
    }

    /**
     * The index argument picks which row the wheel displays (1 gives the labels), while etDay
     * always takes row 1 and dayCode row 0 at dayIndex.
     */
    private void updateDays(WheelView day, String[][] days, int index) {
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<>(this, days[index]);
        adapter.setTextSize(18);
        adapter.setItemResource(R.layout.wheel_text_item2);
        day.setViewAdapter(adapter);
        // Scrolls with animation to the remembered day instead of jumping.
        day.setCurrentItem(dayIndex, true);

        etDay.setText(days[1][dayIndex]);
        dayCode = days[0][dayIndex];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated through ToolbarManager, not the passed Menu.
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
        // Returns true for every item, including ids not matched by any case.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.tb_contextual:
                // Checks the day, then the start time, then the end time; the first empty field
                // shows its snackbar message and nothing is sent.
                if (etDay.getText().toString().trim().length() == 0) {
                    mSnackBar.applyStyle(R.style.SnackBarMultiLine).text(getResources().getString(R.string.dialogMessage9)).actionText("CLOSE").duration(5000).show();
                } else if (etStartTime.getText().toString().trim().length() == 0) {
                    mSnackBar.applyStyle(R.style.SnackBarMultiLine).text(getResources().getString(R.string.dialogMessage10)).actionText("CLOSE").duration(5000).show();
                } else if (etEndTime.getText().toString().trim().length() == 0) {
                    mSnackBar.applyStyle(R.style.SnackBarMultiLine).text(getResources().getString(R.string.dialogMessage11)).actionText("CLOSE").duration(5000).show();
                } else {
                    // An sms: URI with ACTION_VIEW opens a messaging app addressed to SocketNumber
                    // with the body filled in; the user still has to press send there.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getIntent().getExtras().getString("SocketNumber"), null));
                    // The body is FunctionCommand, then dayCode, then each time followed by "#"; a
                    // command of ABC with Monday (code "1") from 0705 to 1830 gives
                    // "ABC1#0705#1830#".
                    smsIntent.putExtra("sms_body", getIntent().getExtras().getString("FunctionCommand")+dayCode+"#"+etStartTime.getText().toString()+"#"+etEndTime.getText().toString()+"#");
                    startActivity(smsIntent);
                }
                break;
            case R.id.share:
                String URL_TO_SHARE = "More than 1,35,000 IFSC-MICR codes of Banks Branches - Install now from here : https://goo.gl/kcEjFi";
                // Shares plain text through a chooser so the user picks the target app.
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, URL_TO_SHARE);
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.feedback:
                // Specify the message type, address, subject and message body
                Intent i = new Intent(Intent.ACTION_SEND);
                // This MIME type narrows the chooser to apps that handle email messages.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new
                        String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Bank IFSC Code");
                i.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    // Send the email
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // No email client installed!
                    mSnackBar.applyStyle(R.style.SnackBarMultiLine).text("There are no email clients installed.").actionText("CLOSE").duration(5000).show();
                }
                break;
            case R.id.rateus:
                final String appPackageName = getPackageName();
                try {
                    // Tries the app store app's URI first and falls back to the web page when no
                    // app handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
        }
        return true;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
        // Refreshes the toolbar's navigation state after its group changes.
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the ad view so it resumes along with the activity.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the activity's own pause handling.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
