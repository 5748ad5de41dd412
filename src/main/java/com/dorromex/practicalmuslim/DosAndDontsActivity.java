/*
 * Fills a plain one-line list with the dos_and_donts string-array, in the array's order. The
 * action bar shows today's Hijri date as the title and the ISO date as the subtitle.
 */
package com.dorromex.practicalmuslim;

import android.app.ActionBar;
import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.dorromex.practicalmuslim.utils.HijriDate;

/**
 * Lists dos and don'ts of a Muslim's daily practice, from the dos_and_donts string-array.
 */
public class DosAndDontsActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HijriDate mDate = new HijriDate();
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());

		// ArrayAdapter shows each string as it is; an empty array gives an empty list.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.dos_and_donts)));
	}
}
