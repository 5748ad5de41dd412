/*
 * Calendar screen that starts with today's Hijri and ISO dates in the action bar. When a day is
 * picked in the CalendarView it shows that day's dates instead, and it also loads a banner ad.
 */
package com.dorromex.practicalmuslim.calender;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

import com.dorromex.practicalmuslim.R;
import com.dorromex.practicalmuslim.utils.HijriDate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.joda.time.DateTime;

public class CalendarActivity extends Activity {
	CalendarView calendarView;
	HijriDate mDate;
	DateTime dateSelected;
	ActionBar actionBar;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		
		calendarView = findViewById(R.id.hijriCalendar);
		mDate = new HijriDate();
		
		// Setting the Title & SubTitle of Action Bar on Launch
		actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());
		
		calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			
			// CalendarView gives a zero-based month, while Joda's DateTime takes 1 to 12, so the
			// handler adds one. Picking 15 March gives month 2, which builds DateTime(year, 3, 15,
			// 0, 0), midnight of that day.
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				// Joda Time Library
				dateSelected = new DateTime(year,month+1,dayOfMonth,0,0);
				
				actionBar.setTitle(mDate.getHijriDate(dateSelected));
				actionBar.setSubtitle(mDate.getIsoDate(dateSelected));
			}
		});
		
		////////////////////////////////////////////////////////////////////
		////////////// AdMob Codes ////////////////////////////////////////
		AdView mAdView = findViewById(R.id.adView);
		// Default banner ad request, the same as on the other screens.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}
	
}
