/*
 * Robolectric test helper that changes the shadow LocationManager of the test application, which
 * LocationTracker reads. at stores a last known fix for GPS only; off disables both providers that
 * LocationTracker tries.
 */
package com.dorromex.practicalmuslim;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Sets the device's location for a test: GPS on with a fix, or GPS and network off. */
public class Locations {
	private static ShadowLocationManager manager() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	public static void at(double latitude, double longitude) {
		Location fix = new Location(GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		manager().setLastKnownLocation(GPS_PROVIDER, fix);
	}

	public static void off() {
		// Both providers must be off for LocationTracker.canGetLocation to be false.
		manager().setProviderEnabled(GPS_PROVIDER, false);
		manager().setProviderEnabled(NETWORK_PROVIDER, false);
	}
}
