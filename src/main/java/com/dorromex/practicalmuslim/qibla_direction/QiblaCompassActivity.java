/*
 * On creation, computes the great-circle bearing from the last known location to the Kaaba, shows
 * it as text, and turns the needle to it as if the device faced north. While resumed, and only
 * when a location was found, it listens to the orientation sensor. It turns the needle by the
 * bearing minus the heading so that it keeps pointing at the Qibla. onPause stops the listener.
 */
package com.dorromex.practicalmuslim.qibla_direction;

import android.app.ActionBar;
import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.practicalmuslim.R;
import com.dorromex.practicalmuslim.utils.HijriDate;
import com.dorromex.practicalmuslim.utils.LocationTracker;

import java.util.Locale;

/**
 * Shows the Qibla's bearing from the user's location, and turns a needle to it by the device's heading.
 */
public class QiblaCompassActivity extends Activity implements SensorEventListener {
	// The Kaaba, in Makkah
	private static final double KAABA_LATITUDE = 21.4225, KAABA_LONGITUDE = 39.8262;
	private SensorManager sensorManager;
	private ImageView compassNeedle;
	/**
	 * False leaves qiblaBearing at 0 and keeps the sensor unregistered, so the needle never moves.
	 */
	private boolean located;
	private float qiblaBearing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qibla);

		HijriDate mDate = new HijriDate();
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(mDate.getHijriDate());
		actionBar.setSubtitle(mDate.getIsoDate());

		compassNeedle = findViewById(R.id.compassNeedle);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		LocationTracker locationTracker = new LocationTracker(this);
		located = locationTracker.canGetLocation();
		if (located) {
			qiblaBearing = (float) qiblaBearing(locationTracker.getLatitude(), locationTracker.getLongitude());
			((TextView) findViewById(R.id.qiblaDirection)).setText(
					String.format(Locale.US, "Qibla: %.1f° from north", qiblaBearing));
			compassNeedle.setRotation(qiblaBearing);
		} else
			locationTracker.showSettingsAlert();
	}

	// The initial great-circle bearing to the Kaaba, in degrees clockwise from true north
	static double qiblaBearing(double latitude, double longitude) {
		double lat = Math.toRadians(latitude), kaabaLat = Math.toRadians(KAABA_LATITUDE);
		double deltaLong = Math.toRadians(KAABA_LONGITUDE - longitude);
		// atan2 of the eastward and northward parts gives a bearing from -180 to 180 degrees.
		// Example: from 0° N, 0° E, deltaLong is 39.8262°, so atan2(0.5962, 0.3652) gives about
		// 58.5°.
		double bearing = Math.toDegrees(Math.atan2(Math.sin(deltaLong) * Math.cos(kaabaLat),
				Math.cos(lat) * Math.sin(kaabaLat) - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(deltaLong)));
		// Adding 360 before taking the remainder maps -180..180 onto 0..360; for example, -90
		// becomes 270.
		return (bearing + 360) % 360;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		if (located)
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs whether or not onResume registered the listener, so sensor updates stop while the
		// screen is hidden.
		sensorManager.unregisterListener(this);
	}

	// values[0]: the heading, in degrees clockwise from north
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Turns the needle to the bearing relative to where the device points: a bearing of 58.5
		// with a heading of 40 turns it 18.5° clockwise.
		compassNeedle.setRotation(qiblaBearing - event.values[0]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
