/*
 * Lets the user choose time format, juristic, calculation and adjustment methods from four
 * spinners, and on save writes each choice through AppPreferences, then opens PrayersActivity and
 * closes itself. The action bar shows today's Hijri date as title and Gregorian date as subtitle,
 * both from HijriDate.
 */
package com.dorromex.practicalmuslim.preferences;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.dorromex.practicalmuslim.R;
import com.dorromex.practicalmuslim.prayers_timings.PrayersActivity;
import com.dorromex.practicalmuslim.utils.HijriDate;

public class PreferencesActivity extends Activity {
	AppPreferences appPreferences;
	Button savePreferences;
	Spinner timeFormatSpinner, juristicMethodSpinner,
			calculationMethodSpinner, adjustmentMethodSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);
		savePreferences = findViewById(R.id.preferenceSaveButton);
		timeFormatSpinner = findViewById(R.id.timeFormatSpinner);
		juristicMethodSpinner = findViewById(R.id.juristicSpinner);
		calculationMethodSpinner = findViewById(R.id.calculationMethodSpinner);
		adjustmentMethodSpinner = findViewById(R.id.adjustmentSpinner);

		HijriDate mDate = new HijriDate();
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());

		savePreferences.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each setter commits on its own, so all four values are on disk before
				// PrayersActivity starts and reads them.
				appPreferences = new AppPreferences(PreferencesActivity.this);
				// The spinner's displayed text is what gets stored, so code reading these
				// preferences must match those exact strings.
				appPreferences.setTimeFormat(timeFormatSpinner
						.getSelectedItem().toString());
				appPreferences.setJuristicMethod(juristicMethodSpinner
						.getSelectedItem().toString());
				appPreferences.setCalculationMethod(calculationMethodSpinner
						.getSelectedItem().toString());
				appPreferences.setAdjustmentMethod(adjustmentMethodSpinner
						.getSelectedItem().toString());
				Intent intent = new Intent(PreferencesActivity.this,
						PrayersActivity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from PrayersActivity
				// does not return here.
				finish();
			}
		});

	}
}
