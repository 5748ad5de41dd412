/*
 * Robolectric tests that start the home screen and press its buttons, checking which activity each
 * press starts through the shadow's record of started intents. Other tests check what the prayers
 * button stores or asks for. The calendar and dos and don'ts screens are built directly from the
 * recorded intents, because Robolectric only records them. Each test method gets a new home
 * activity and a new preferences object.
 */
package com.dorromex.practicalmuslim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CalendarView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.dorromex.practicalmuslim.calender.CalendarActivity;
import com.dorromex.practicalmuslim.preferences.AppPreferences;
import com.dorromex.practicalmuslim.preferences.PreferencesActivity;
import com.dorromex.practicalmuslim.utils.HijriDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen, and the calendar, preferences and dos and don'ts screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts from a freshly created home
	 * screen.
	 */
	private final MainActivity home = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Built on the home activity so that tests can set preferences before a click and read them
	 * after it.
	 */
	private final AppPreferences preferences = new AppPreferences(home);

	private Intent click(int button) {
		home.findViewById(button).performClick();
		// Idling the main looper runs anything the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the click started nothing, which the location-off test relies on.
		return shadowOf(home).getNextStartedActivity();
	}

	private String screenOf(int button) {
		// Short class names are relative to the package, hence the leading dot in the expected
		// values.
		return click(button).getComponent().getShortClassName();
	}

	@Test
	public void showsTodaysHijriDateAndOpensEachScreen() {
		assertEquals(new HijriDate().getHijriDate(), home.getActionBar().getTitle());
		assertEquals(new HijriDate().getIsoDate(), home.getActionBar().getSubtitle());
		assertEquals(".calender.CalendarActivity", screenOf(R.id.calendarImgButton));
		assertEquals(".qibla_direction.QiblaCompassActivity", screenOf(R.id.qiblaImgButton));
		assertEquals(".nearby_places.PlacesActivity", screenOf(R.id.placesImgButton));
		assertEquals(".DosAndDontsActivity", screenOf(R.id.imageView5));
	}

	@Test
	public void dosAndDontsListsTheArray() {
		// Builds the list screen with the intent the home button sent, as if it had been opened
		// from there.
		ListAdapter list = Robolectric.buildActivity(DosAndDontsActivity.class, click(R.id.imageView5)).setup().get().getListAdapter();
		String[] items = new String[list.getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = (String) list.getItem(i);
		assertArrayEquals(home.getResources().getStringArray(R.array.dos_and_donts), items);
	}

	@Test
	public void prayersButtonStoresTheLocationFirst() {
		Locations.at(51.5, -0.125);
		assertEquals(".preferences.PreferencesActivity", screenOf(R.id.prayersImgButton));
		assertEquals("51.5", preferences.getLatitude());
		assertEquals("-0.125", preferences.getLongitude());
	}

	@Test
	public void prayersButtonWithLocationOffOffersTheSettings() {
		Locations.off();
		// With both providers off, the button starts nothing and stores no latitude. The dialog's
		// positive button must then open the location settings.
		assertNull(click(R.id.prayersImgButton));
		assertNull(preferences.getLatitude());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void prayersButtonAsksForMissingPreferences() {
		preferences.setLatitude("51.5");
		preferences.setLongitude("-0.125");
		preferences.setTimeFormat("24 Hour");
		preferences.setJuristicMethod("Shafii");
		preferences.setCalculationMethod("Muslim World League");
		// With four of the five preferences set, the adjustment is missing, so the button goes to
		// preferences with a toast instead of the prayer times.
		assertEquals(".preferences.PreferencesActivity", screenOf(R.id.prayersImgButton));
		assertEquals("Please Set the Preferences first", ShadowToast.getTextOfLatestToast());

		preferences.setAdjustmentMethod("No adjustment");
		assertEquals(".prayers_timings.PrayersActivity", screenOf(R.id.prayersImgButton));
	}

	@Test
	public void calendarShowsThePickedDaysHijriAndIsoDates() {
		Activity calendar = Robolectric.buildActivity(CalendarActivity.class, click(R.id.calendarImgButton)).setup().get();
		CalendarView view = (CalendarView) calendar.findViewById(R.id.hijriCalendar);
		// Reads the date listener from the view's private delegate by reflection, so the test can
		// call it directly.
		CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mDelegate"), "mOnDateChangeListener");

		// 11 March 2024 was the first day of Ramadan 1445; CalendarView counts months from 0.
		listener.onSelectedDayChange(view, 2024, 2, 11);
		assertEquals("1 Ramadan 1445", calendar.getActionBar().getTitle());
		assertEquals("Mon 11 Mar 2024", calendar.getActionBar().getSubtitle());
	}

	@Test
	public void preferencesSaveTheChosenItemsAndOpenThePrayerTimes() {
		Activity screen = Robolectric.setupActivity(PreferencesActivity.class);
		for (int spinner : new int[] {R.id.timeFormatSpinner, R.id.juristicSpinner, R.id.calculationMethodSpinner, R.id.adjustmentSpinner})
			((Spinner) screen.findViewById(spinner)).setSelection(1);
		screen.findViewById(R.id.preferenceSaveButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Longitude and latitude stay null because this test never sets them.
		assertEquals("AppPreferences [longitude=null, latitude=null, timeFormat=12 Hour, juristicMethod=Hanafi, "
				+ "calculationMethod=University of Islamic Sciences, Karachi, adjustmentMethod=Mid of night]", preferences.toString());
		assertEquals(".prayers_timings.PrayersActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName());
		// isFinishing shows that the preferences screen closed itself after it started the prayer
		// times.
		assertTrue(screen.isFinishing());
	}
}
