/*
 * Main menu screen: it shows today's Hijri and ISO dates in the action bar, loads a banner ad, and
 * sends each image-button tap to a feature screen through one shared onClick switch. The prayers
 * button is the only one with a guard. It first makes sure coordinates are stored in
 * AppPreferences, then checks that the four prayer settings are set, and only then opens
 * PrayersActivity. Until both steps are done it opens PreferencesActivity instead, or the location
 * settings alert.
 */
package com.dorromex.practicalmuslim;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dorromex.practicalmuslim.calender.CalendarActivity;
import com.dorromex.practicalmuslim.nearby_places.PlacesActivity;
import com.dorromex.practicalmuslim.prayers_timings.PrayersActivity;
import com.dorromex.practicalmuslim.preferences.AppPreferences;
import com.dorromex.practicalmuslim.preferences.PreferencesActivity;
import com.dorromex.practicalmuslim.qibla_direction.QiblaCompassActivity;
import com.dorromex.practicalmuslim.utils.HijriDate;
import com.dorromex.practicalmuslim.utils.LocationTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {

	private ImageButton prayersImgButton, qiblaImgButton, calendarImgButton, placesImgButton, dosAndDontsImgButton, iv6;
	LocationTracker locationTracker;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	private HijriDate mDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Hijri Date Instance
		mDate = new HijriDate();

		// Action Bar
		final ActionBar actionBar = getActionBar();
		// The dates come from the HijriDate built once in onCreate, so the title shows the date
		// when this activity was created.
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());

		prayersImgButton = findViewById(R.id.prayersImgButton);
		qiblaImgButton = findViewById(R.id.qiblaImgButton);
		calendarImgButton = findViewById(R.id.calendarImgButton);
		placesImgButton = findViewById(R.id.placesImgButton);
		dosAndDontsImgButton = findViewById(R.id.imageView5);
		iv6 = findViewById(R.id.imageView6);
		
		////////////////////////////////////////////////////////////////////
		////////////// AdMob Codes ////////////////////////////////////////
		AdView mAdView = findViewById(R.id.adView);
		// A default AdRequest with no targeting is loaded into the banner defined in the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		prayersImgButton.setOnClickListener(this);
		qiblaImgButton.setOnClickListener(this);
		calendarImgButton.setOnClickListener(this);
		placesImgButton.setOnClickListener(this);
		dosAndDontsImgButton.setOnClickListener(this);
		iv6.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prayersImgButton:

			// Each tap reads the preferences again, so values saved in PreferencesActivity are
			// seen on the next tap with no restart.
			AppPreferences appPreferences = new AppPreferences(this);
			// No stored coordinates means either value is missing, for example on first use.
			// Location is gathered before any prayer settings are asked for.
			if(appPreferences.getLongitude()==null || appPreferences.getLatitude()==null){
				
				locationTracker = new LocationTracker(this);

				if (locationTracker.canGetLocation()) // GPS enabled
				{
					// Coordinates are kept as strings, and PrayersActivity turns them back into
					// doubles with Double.parseDouble.
					appPreferences.setLatitude(Double.toString(locationTracker.getLatitude()));
					appPreferences.setLongitude(Double.toString(locationTracker.getLongitude()));
					
					// After the location is saved the user still goes to preferences, not to the
					// timings, because the prayer settings have not been checked on this path.
					Intent intent = new Intent(MainActivity.this, PreferencesActivity.class);
					startActivity(intent);

				} else
					// GPS or Network is not enabled
					locationTracker.showSettingsAlert();
			}
			else
			{
				// All four must be non-null, because PrayersActivity calls equals on each value
				// and would fail on a missing one.
				if(appPreferences.getTimeFormat()!=null &&
					appPreferences.getJuristicMethod()!=null &&
					appPreferences.getCalculationMethod()!=null &&
					appPreferences.getAdjustmentMethod()!=null){
					
					Intent intent = new Intent(MainActivity.this, PrayersActivity.class);
					startActivity(intent);
					}
				else
				{
					Intent intent = new Intent(MainActivity.this, PreferencesActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Please Set the Preferences first", Toast.LENGTH_LONG).show();
				}
			}
			break;

		case R.id.qiblaImgButton:

			// This intent variable is declared in this case but is in scope for the whole switch,
			// so the later cases assign it without declaring it.
			Intent intent = new Intent(MainActivity.this, QiblaCompassActivity.class);
			startActivity(intent);

			break;

		case R.id.calendarImgButton:

			intent = new Intent(MainActivity.this, CalendarActivity.class);
			startActivity(intent);
			break;

		case R.id.placesImgButton:

			intent = new Intent(MainActivity.this, PlacesActivity.class);
			startActivity(intent);

			break;

		case R.id.imageView5:

			intent = new Intent(MainActivity.this, DosAndDontsActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

}
