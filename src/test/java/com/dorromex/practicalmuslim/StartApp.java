/*
 * Runs the app's launcher activity under Robolectric, found through the package manager's launch
 * intent, and prints its action bar title and subtitle. It asserts nothing, so only an exception
 * makes it fail.
 */
package com.dorromex.practicalmuslim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (README), outside the test suite: the manifest's launcher activity and its action bar. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Loading the class by name makes the test follow whichever activity the manifest declares
		// as the launcher.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println(activity.getActionBar().getTitle() + " | " + activity.getActionBar().getSubtitle());
	}
}
