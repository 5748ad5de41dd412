package com.dorromex.practicalmuslim.prayers_timings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The seven daily times: Dhuhr at solar noon, the others at the hour angle that brings the sun to
 * their altitude. Degrees, and hours.
 */
public class PrayTime {
	public static final int Time24 = 0, Time12 = 1, Time12NS = 2, Floating = 3;
	public static final int Shafii = 0, Hanafi = 1;
	public static final int Jafari = 0, Karachi = 1, ISNA = 2, MWL = 3, Makkah = 4, Egypt = 5, Tehran = 6;
	public static final int None = 0, MidNight = 1, OneSeventh = 2, AngleBased = 3;
	// A time that the sun does not reach that day
	public static final String InvalidTime = "-----";

	// Per method: Fajr angle, Maghrib angle (0: sunset), Isha angle, or Isha's minutes after Maghrib
	private static final double[][] METHODS = {
			{16, 4, 14, 0}, {18, 0, 18, 0}, {15, 0, 15, 0}, {18, 0, 17, 0},
			{18.5, 0, 0, 90}, {19.5, 0, 17.5, 0}, {17.7, 4.5, 14, 0}};
	private static final double SUNSET_ANGLE = 0.833;

	private int timeFormat = Time24;
	private int asrJuristic = Shafii;
	private int calcMethod = Jafari;
	private int adjustHighLats = None;
	private int[] offsets = new int[7];
	private double latitude;
	private double julianDate;

	public void setTimeFormat(int timeFormat) {
		this.timeFormat = timeFormat;
	}

	public void setAsrJuristic(int asrJuristic) {
		this.asrJuristic = asrJuristic;
	}

	public void setCalcMethod(int calcMethod) {
		this.calcMethod = calcMethod;
	}

	public void setAdjustHighLats(int adjustHighLats) {
		this.adjustHighLats = adjustHighLats;
	}

	// Minutes added to each of the seven times
	public void tune(int[] offsets) {
		this.offsets = offsets.clone();
	}

	public ArrayList<String> getTimeNames() {
		return new ArrayList<String>(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"));
	}

	// In getTimeNames' order, at timeZone hours from UTC
	public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timeZone) {
		this.latitude = latitude;
		// The Julian date of the day's local mean midnight; 2440587.5 is that of 1 January 1970
		long localMillis = date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET);
		julianDate = 2440587.5 + Math.floor(localMillis / 86400000.0) - longitude / 360;
		double[] method = METHODS[calcMethod];
		double sunset = sunAngleTime(SUNSET_ANGLE, 18, false);
		double maghrib = method[1] > 0 ? sunAngleTime(method[1], 18, false) : sunset;
		double[] times = {
				sunAngleTime(method[0], 5, true),
				sunAngleTime(SUNSET_ANGLE, 6, true),
				midDay(12),
				sunAngleTime(asrAngle(13), 13, false),
				sunset,
				maghrib,
				method[3] > 0 ? maghrib + method[3] / 60 : sunAngleTime(method[2], 18, false)};
		if (adjustHighLats != None) {
			// Fajr, and Maghrib and Isha by angle, keep within a part of the night of sunrise or sunset
			double night = fixHour(times[1] - sunset);
			times[0] = adjusted(times[0], times[1], -portion(method[0]) * night);
			if (method[1] > 0)
				times[5] = adjusted(times[5], sunset, portion(method[1]) * night);
			if (method[3] == 0)
				times[6] = adjusted(times[6], sunset, portion(method[2]) * night);
		}
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < times.length; i++)
			result.add(format(times[i] + timeZone - longitude / 15 + offsets[i] / 60.0));
		return result;
	}

	private static double adjusted(double time, double base, double part) {
		return Double.isNaN(time) || Math.abs(time - base) > Math.abs(part) ? base + part : time;
	}

	private double portion(double angle) {
		return adjustHighLats == MidNight ? 0.5 : adjustHighLats == OneSeventh ? 1 / 7.0 : angle / 60;
	}

	private String format(double time) {
		if (Double.isNaN(time))
			return InvalidTime;
		if (timeFormat == Floating)
			return String.format(Locale.US, "%.2f", fixHour(time));
		// Rounded to the nearest minute
		time = fixHour(time + 0.5 / 60);
		int hours = (int) time;
		int minutes = (int) ((time - hours) * 60);
		if (timeFormat == Time24)
			return String.format(Locale.US, "%02d:%02d", hours, minutes);
		String hhmm = String.format(Locale.US, "%d:%02d", (hours + 11) % 12 + 1, minutes);
		return timeFormat == Time12 ? hhmm + (hours < 12 ? " am" : " pm") : hhmm;
	}

	// When the sun is angle below the horizon, before or after noon, near the guessed hour; NaN if never
	private double sunAngleTime(double angle, double guess, boolean beforeNoon) {
		double declination = sunPosition(guess)[0];
		double hourAngle = Math.toDegrees(Math.acos((-sin(angle) - sin(declination) * sin(latitude))
				/ (cos(declination) * cos(latitude)))) / 15;
		return midDay(guess) + (beforeNoon ? -hourAngle : hourAngle);
	}

	// Asr: a shadow of its noon length plus once (Shafii) or twice (Hanafi) the thing's length
	private double asrAngle(double guess) {
		double declination = sunPosition(guess)[0];
		return -Math.toDegrees(Math.atan(1 / (asrJuristic + 1 + Math.tan(Math.toRadians(Math.abs(latitude - declination))))));
	}

	private double midDay(double guess) {
		return fixHour(12 - sunPosition(guess)[1]);
	}

	// The sun's declination and the equation of time at the hour
	private double[] sunPosition(double hour) {
		double d = julianDate + hour / 24 - 2451545.0;
		double g = 357.529 + 0.98560028 * d;
		double q = 280.459 + 0.98564736 * d;
		double l = q + 1.915 * sin(g) + 0.020 * sin(2 * g);
		double e = 23.439 - 0.00000036 * d;
		double rightAscension = Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15;
		double declination = Math.toDegrees(Math.asin(sin(e) * sin(l)));
		return new double[] {declination, fixHour(q / 15 - rightAscension + 12) - 12};
	}

	private static double fixHour(double hours) {
		return hours - 24 * Math.floor(hours / 24);
	}

	private static double sin(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	private static double cos(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}
}
