/*
 * Binds Prayers items to the platform's two-line list row: text1 gets the prayer's name and text2
 * its time. It reuses the recycled row whenever the list passes one.
 */
package com.dorromex.practicalmuslim.prayers_timings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each prayer's name and, below it, its time.
 */
public class PrayersTimingsListAdapter extends ArrayAdapter<Prayers> {

	public PrayersTimingsListAdapter(Context context, ArrayList<Prayers> prayers) {
		super(context, android.R.layout.simple_list_item_2, prayers);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with the parent but without attaching gives the row the parent's layout
		// parameters; the list adds the row itself.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		Prayers prayer = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(prayer.getPrayerName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(prayer.getPrayerTime());
		return convertView;
	}
}
