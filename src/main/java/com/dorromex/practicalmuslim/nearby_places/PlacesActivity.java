/*
 * On creation, reads the last known location and, if a provider is on, runs a nearby search for
 * type mosque within RADIUS metres on a background task. The search result becomes the list, or
 * showProblem shows a toast that explains the failure. Tapping a row runs a second background
 * task, which fetches that place's details by its id and shows them in a dialog. Both tasks share
 * the one PlacesService made in onCreate.
 */
package com.dorromex.practicalmuslim.nearby_places;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorromex.practicalmuslim.utils.HijriDate;
import com.dorromex.practicalmuslim.utils.LocationTracker;

import java.io.IOException;

/**
 * Lists the mosques near the user, nearest first, from the Places web service. Tapping one shows
 * its details.
 */
public class PlacesActivity extends ListActivity {
	// Mosques within this many metres are listed
	private static final int RADIUS = 5000;
	/**
	 * Set in onCreate before either task starts; both tasks call it from doInBackground, off the
	 * main thread.
	 */
	private PlacesService placesService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HijriDate mDate = new HijriDate();
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());

		placesService = new PlacesService(this);
		LocationTracker locationTracker = new LocationTracker(this);
		// With no enabled provider, no search runs and the list stays empty. With a provider on
		// but no fix, the tracker gives 0, 0 and the search runs there.
		if (locationTracker.canGetLocation())
			new SearchTask().execute(locationTracker.getLatitude(), locationTracker.getLongitude());
		else
			locationTracker.showSettingsAlert();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row's item is a Place that the search task put in the adapter, so its id is the
		// place_id from the search answer.
		new DetailsTask().execute(((Place) l.getItemAtPosition(position)).id);
	}

	private void showProblem(String status) {
		// Null means the request threw. ZERO_RESULTS is the only status with its own message; any
		// other status is shown as the service sent it.
		Toast.makeText(this, status == null ? "The places service can't be reached"
				: "ZERO_RESULTS".equals(status) ? "No mosques found nearby"
				: "The places service answered " + status, Toast.LENGTH_LONG).show();
	}

	private class SearchTask extends AsyncTask<Double, Void, PlacesList> {
		@Override
		protected PlacesList doInBackground(Double... location) {
			try {
				// location holds latitude, then longitude, in the order execute was given them.
				return placesService.search(location[0], location[1], RADIUS, "mosque");
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(PlacesList places) {
			// Only status OK fills the list; the ArrayAdapter shows each Place through toString,
			// as name and address.
			if (places != null && "OK".equals(places.status))
				setListAdapter(new ArrayAdapter<Place>(PlacesActivity.this, android.R.layout.simple_list_item_1, places.results));
			else
				showProblem(places == null ? null : places.status);
		}
	}

	private class DetailsTask extends AsyncTask<String, Void, PlaceDetails> {
		@Override
		protected PlaceDetails doInBackground(String... placeId) {
			try {
				return placesService.getPlaceDetails(placeId[0]);
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(PlaceDetails details) {
			if (details != null && "OK".equals(details.status))
				new AlertDialog.Builder(PlacesActivity.this).setTitle("Mosque details")
						.setMessage(details.toString()).setPositiveButton("OK", null).show();
			else
				showProblem(details == null ? null : details.status);
		}
	}
}
