/*
 * Robolectric tests of PrayersActivity with the platform Geocoder shadowed so that it gives a set
 * answer or fails. Each test first stores a full set of preferences: MWL, Hanafi, 24 hour and no
 * adjustment. The tests then check the method labels, the seven named rows and their times, and
 * the settings button. They also check that a high-latitude adjustment changes Fajr and how the
 * location line is built from the geocoder's answer.
 */
package com.dorromex.practicalmuslim.prayers_timings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.practicalmuslim.R;
import com.dorromex.practicalmuslim.preferences.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The Config line puts AnsweringGeocoder in place of the framework's Geocoder for every test in
 * the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayersActivityTest.AnsweringGeocoder.class)
public class PrayersActivityTest {
	/** The device's Geocoder, answering what the test sets; null: it fails. */
	@Implements(Geocoder.class)
	public static class AnsweringGeocoder {
		/**
		 * Static because Robolectric creates the shadow instance itself; open sets it before each
		 * activity starts.
		 */
		static List<Address> answer;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
			// The test expects the location line to be empty when this throws.
			if (answer == null)
				throw new IOException("service not available");
			return answer;
		}
	}

	// Cairo, where every time of the day is reached all year round
	private PrayersActivity open(Address... answer) {
		// A single null argument makes the geocoder fail, no argument gives an empty list, and
		// otherwise the given addresses are returned.
		AnsweringGeocoder.answer = answer.length > 0 && answer[0] == null ? null : Arrays.asList(answer);
		AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
		preferences.setLatitude("30.0444");
		preferences.setLongitude("31.2357");
		preferences.setTimeFormat("24 Hour");
		preferences.setJuristicMethod("Hanafi");
		preferences.setCalculationMethod("Muslim World League");
		preferences.setAdjustmentMethod("No adjustment");
		// The preferences are stored before setupActivity so that the new activity sees them.
		return Robolectric.setupActivity(PrayersActivity.class);
	}

	private static String text(PrayersActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheMethodsAndTheSevenTimes() {
		PrayersActivity activity = open();
		assertEquals("Juristiction: Hanafi", text(activity, R.id.prayersJurictionMethod));
		assertEquals("Calculation Method: Muslim World League", text(activity, R.id.prayersClaculationMethod));
		ListView list = (ListView) activity.findViewById(R.id.prayersListView);
		assertEquals(7, list.getCount());
		for (int i = 0; i < 7; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(new PrayTime().getTimeNames().get(i), ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
			// Each time must be two-digit hours and minutes, as the 24 Hour preference gives; a
			// time the sun never reaches would show as dashes and fail.
			assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString().matches("\\d\\d:\\d\\d"));
		}

		activity.findViewById(R.id.settingsImgButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(".preferences.PreferencesActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
		// Like the preferences screen, the settings button closes this screen after starting the
		// other one.
		assertTrue(activity.isFinishing());
	}

	private String fajrAt65(String adjustment) {
		// open stores the base preferences and builds an activity that is not used. The latitude
		// and adjustment are then overridden before a second activity is built.
		open();
		AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
		preferences.setLatitude("65");
		preferences.setAdjustmentMethod(adjustment);
		ListView list = (ListView) Robolectric.setupActivity(PrayersActivity.class).findViewById(R.id.prayersListView);
		// Row 0 is Fajr, following the order of getTimeNames.
		return ((Prayers) list.getItemAtPosition(0)).getPrayerTime();
	}

	@Test
	public void theChosenHighLatitudeAdjustmentMovesFajr() {
		// At 65° N, a seventh of the night moves MWL's Fajr all year
		assertNotEquals(fajrAt65("No adjustment"), fajrAt65("1/7th of night"));
	}

	@Test
	public void locationLineComesFromTheGeocodersFirstAddress() {
		Address cairo = new Address(Locale.UK);
		cairo.setLocality("Cairo");
		cairo.setCountryName("Egypt");
		// The expected line is the locality and the country name joined by a newline.
		assertEquals("Cairo\nEgypt", text(open(cairo), R.id.locationInfo));
		// An empty answer and a failing geocoder both leave the location line empty.
		assertEquals("", text(open(), R.id.locationInfo));
		assertEquals("", text(open((Address) null), R.id.locationInfo));
	}
}
