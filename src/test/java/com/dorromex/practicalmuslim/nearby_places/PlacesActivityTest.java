/*
 * Robolectric tests of PlacesActivity against a local HTTP server started by PlacesServer with a
 * TSV file. The server starts before each test and stops after it. AsyncTasks run on the calling
 * thread, so idling the main looper after setup delivers the search result.
 */
package com.dorromex.practicalmuslim.nearby_places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.dorromex.practicalmuslim.Locations;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {
	private HttpServer server;

	@Before
	public void startTheStandIn() throws Exception {
		// The port of the places_api_url setting
		server = PlacesServer.start(8642, Paths.get("stubs/server/places/places.tsv"));
		// Running tasks inline makes the background search happen during setupActivity rather than
		// on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopTheStandIn() {
		// A delay of 0 closes the server at once, so the next test can bind the same port.
		server.stop(0);
	}

	private static PlacesActivity openAt(double latitude, double longitude) {
		Locations.at(latitude, longitude);
		PlacesActivity activity = Robolectric.setupActivity(PlacesActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void listsTheMosquesInRangeNearestFirstAndShowsOnesDetails() {
		ListView list = openAt(51.5074, -0.1278).getListView();
		assertEquals(2, list.getCount());
		assertEquals("Central Mosque", ((Place) list.getItemAtPosition(0)).name);
		assertEquals("Riverside Masjid", ((Place) list.getItemAtPosition(1)).name);

		// Position 1 and id 1 pick the second row, which starts the details task with that place's
		// id.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Riverside Masjid\n22 River Road, London\n020 7000 0002",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void saysSoWhenNoMosqueIsInRange() {
		// At 0, 0 no list is set, so the count is 0 and the ZERO_RESULTS toast shows.
		assertEquals(0, openAt(0, 0).getListView().getCount());
		assertEquals("No mosques found nearby", ShadowToast.getTextOfLatestToast());
	}
}
