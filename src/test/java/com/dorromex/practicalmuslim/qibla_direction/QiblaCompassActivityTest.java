/*
 * Robolectric tests of QiblaCompassActivity. With a fixed location and a fake orientation sensor,
 * one test checks the shown bearing, the needle's rotation and that the sensor listener is removed
 * on pause. The other checks that a dialog appears when location is off.
 */
package com.dorromex.practicalmuslim.qibla_direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.dorromex.practicalmuslim.Locations;
import com.dorromex.practicalmuslim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaCompassActivityTest {
	/**
	 * Sensor.TYPE_ORIENTATION is deprecated in Android, so the warning is silenced.
	 */
	@SuppressWarnings("deprecation")
	@Test
	public void needlePointsAtTheQiblaFromLondon() {
		Locations.at(51.5074, -0.1278);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// The sensor is added before the activity is built, so it exists when the activity looks
		// for one and registers its listener.
		sensors.addSensor(orientation);
		ActivityController<QiblaCompassActivity> controller = Robolectric.buildActivity(QiblaCompassActivity.class).setup();

		// London's Qibla is about 119° from north, a little south of east.
		assertEquals("Qibla: 119.0° from north", ((TextView) controller.get().findViewById(R.id.qiblaDirection)).getText().toString());
		// The first orientation value is the azimuth, so 90 means the device faces east.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {90, 0, 0}).build());
		// The needle turns by the Qibla bearing minus the heading: 119 − 90 = 29 degrees, within
		// 0.05.
		assertEquals(29.0, controller.get().findViewById(R.id.compassNeedle).getRotation(), 0.05);
		controller.pause();
		// After pause, no listener may remain on the sensor manager.
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void locationOffOffersTheSettings() {
		Locations.off();
		Robolectric.setupActivity(QiblaCompassActivity.class);
		// With location off, setting up the activity must leave an alert dialog showing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
