/*
 * Works out and lists today's prayer times. It reads the coordinates and the four prayer settings
 * from AppPreferences, turns each setting string into a PrayTime option, and computes the times
 * for the current date and device time zone. Each time is then paired with its name in the list.
 * It also reverse-geocodes the coordinates into a city and country label. Everything is computed
 * once in onCreate, and the settings button leaves this screen for PreferencesActivity.
 */
package com.dorromex.practicalmuslim.prayers_timings;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.practicalmuslim.R;
import com.dorromex.practicalmuslim.preferences.AppPreferences;
import com.dorromex.practicalmuslim.preferences.PreferencesActivity;
import com.dorromex.practicalmuslim.utils.HijriDate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrayersActivity extends Activity {
	private double latitude, longitude;
	ArrayList<Prayers> myList = new ArrayList<Prayers>();
	ListView lvDetail;

	TextView tvPrayersJuristicMethod, tvPrayersCalculationMethod, tvLocationInfo;
	PrayTime prayers;
	private String juristicMethod;
	private String calculationMethod;
	private String adjustmentMethod;
	private String timeFormat;
	private double timeZone;
	private ImageButton settingButton;
	private HijriDate mDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prayers);
		// Hijri Date Instance
		mDate = new HijriDate();
		
		// Action Bar
		final ActionBar actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());
		
		AppPreferences appPreferences = new AppPreferences(this);
		// Both coordinates must be stored numeric strings. MainActivity opens this screen only
		// after they are non-null.
		latitude = Double.parseDouble(appPreferences.getLatitude());
		longitude = Double.parseDouble(appPreferences.getLongitude());
		
		// The offset for the current instant includes daylight saving. Milliseconds are divided
		// into hours, so an offset of 19,800,000 ms gives 5.5.
		timeZone = Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) / (60.0 * 60 * 1000); 
		
		// Getting City Name
		String mLocation = "";
		Log.d("Address", "Before GeoCoder");
		Geocoder geoCoder = new Geocoder( this, Locale.getDefault());
		
		try {
			// Asks for at most one address, and only the first is read.
			List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1); 
			Log.d("Address", addresses.toString());
			if(addresses.size() > 0){
				mLocation = addresses.get(0).getLocality(); 
				// The locality and the country name go on two lines, for example a city name, a
				// newline, then its country.
				mLocation += "\n" + addresses.get(0).getCountryName(); 
			}
		} catch (IOException e) { 
			e.printStackTrace();
		}
		
		tvPrayersJuristicMethod = findViewById(R.id.prayersJurictionMethod);
		tvPrayersJuristicMethod.setText("Juristiction: " + appPreferences.getJuristicMethod());
		
		tvPrayersCalculationMethod = findViewById(R.id.prayersClaculationMethod);
		tvPrayersCalculationMethod.setText("Calculation Method: " + appPreferences.getCalculationMethod());
		
		tvLocationInfo = findViewById(R.id.locationInfo);
		tvLocationInfo.setText(mLocation);

		/////////////////////////////////////////////////////////////////////
		///////////// Getting Prayers Timings ///////////////////////////////
		prayers = new PrayTime(); 
		
		timeFormat = appPreferences.getTimeFormat();
		// Each setting is matched against fixed display strings. If none matches, no setter is
		// called and PrayTime keeps its own setting.
		if(timeFormat.equals("24 Hour"))
			prayers.setTimeFormat(prayers.Time24);
		else if(timeFormat.equals("12 Hour"))
			prayers.setTimeFormat(prayers.Time12);
		else if(timeFormat.equals("12 Hour with no Suffix"))
			prayers.setTimeFormat(prayers.Time12NS);
		else if(timeFormat.equals("Floating point number"))
			prayers.setTimeFormat(prayers.Floating);
		

		juristicMethod = appPreferences.getJuristicMethod();
		// Only the two named schools are mapped. Any other value leaves the Asr setting unchanged.
		if(juristicMethod.equals("Shafii"))
			prayers.setAsrJuristic(prayers.Shafii);
		else if(juristicMethod.equals("Hanafi"))
			prayers.setAsrJuristic(prayers.Hanafi);

		calculationMethod = appPreferences.getCalculationMethod();
		if(calculationMethod.equals("Ithna Ashari"))
			prayers.setCalcMethod(prayers.Jafari);
		else if(calculationMethod.equals("University of Islamic Sciences, Karachi"))
			prayers.setCalcMethod(prayers.Karachi);
		else if(calculationMethod.equals("Islamic Society of North America"))
			prayers.setCalcMethod(prayers.ISNA);
		else if(calculationMethod.equals("Muslim World League"))
			prayers.setCalcMethod(prayers.MWL);
		else if(calculationMethod.equals("Umm al-Qura, Makkah"))
			prayers.setCalcMethod(prayers.Makkah);
		else if(calculationMethod.equals("Egyptian General Authority of Survey"))
			prayers.setCalcMethod(prayers.Egypt);
		else if(calculationMethod.equals("Institute of Geophysics, University of Tehran"))
			prayers.setCalcMethod(prayers.Tehran);

		adjustmentMethod = appPreferences.getAdjustmentMethod();
		// Unlike the other settings, an unknown adjustment string falls back to None here.
		if(adjustmentMethod.equals("No adjustment"))
			prayers.setAdjustHighLats(prayers.None);
		else if(adjustmentMethod.equals("Mid of night"))
			prayers.setAdjustHighLats(prayers.MidNight);
		else if(adjustmentMethod.equals("1/7th of night"))
			prayers.setAdjustHighLats(prayers.OneSeventh);
		else if(adjustmentMethod.equals("Angle/60th of night"))
			prayers.setAdjustHighLats(prayers.AngleBased);
		else
			prayers.setAdjustHighLats(prayers.None);

		// Zero offsets for all seven times
		int[] offsets = new int[7];
		prayers.tune(offsets); 

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());

		// Times and names are read from the same PrayTime after all options are set, so the option
		// calls above must come before this one.
		ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal, latitude, longitude, timeZone); 
		ArrayList<String> prayerNames = prayers.getTimeNames(); 
		
		// The lists are paired by index, so the name list must be at least as long as the time
		// list.
		for (int i = 0; i < prayerTimes.size(); i++) { 
			Prayers prayer = new Prayers(); 
			// Upper-casing makes any letter suffix in the formatted time show in capitals.
			prayer.setPrayerTime(prayerTimes.get(i).toUpperCase()); 
			prayer.setPrayerName(prayerNames.get(i)); 
			myList.add(prayer); 
		} 

		lvDetail = findViewById(R.id.prayersListView); 
		lvDetail.setAdapter(new PrayersTimingsListAdapter(this, myList)); 
		
		settingButton = findViewById(R.id.settingsImgButton);
		settingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The screen is finished, so timings built from the old settings are not shown
				// again after the preferences change.
				Intent intent = new Intent(PrayersActivity.this,PreferencesActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		////////////////////////////////////////////////////////////////////
		////////////// AdMob Codes ////////////////////////////////////////
		AdView mAdView = findViewById(R.id.adView);
		// Default banner ad request for this screen.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
}
