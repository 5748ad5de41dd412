/*
 * Chooses a location once, at construction. It tries the GPS provider, then the network provider,
 * and stops at the first enabled one that has a last known fix. canGetLocation is true if either
 * provider was enabled, even when neither had a fix; in that case the getters return 0.
 */
package com.dorromex.practicalmuslim.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The last known fix of the GPS or, failing that, the network provider; 0, 0 without one.
 */
public class LocationTracker {
	private final Context mContext;
	private Location location;
	private boolean canGetLocation;

	public LocationTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				// A null fix lets the loop go on from GPS to the network provider.
				location = locationManager.getLastKnownLocation(provider);
				if (location != null)
					break;
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("Location is off")
				.setMessage("Turn on GPS or network location in Settings.")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The tracker never reads the location again, so a new tracker must be
						// made to see the changed settings.
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
