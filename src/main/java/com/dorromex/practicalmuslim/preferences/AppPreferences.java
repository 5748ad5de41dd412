package com.dorromex.practicalmuslim.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "AppPrefs" file. Every instance reads and writes the same store, so a value
 * saved through one instance is visible to the others.
 */
public class AppPreferences {
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	final String AppPREFERENCES = "AppPrefs";
	/**
	 * These key strings are the names stored on the device. Renaming one leaves values saved under
	 * the old name unreachable.
	 */
	final String longitude = "MyLongitude";
	final String latitude = "MyLatitude";
	final String timeFormat = "MyTimeFormat";
	final String juristicMethod = "MyJuristicMethod";
	final String calculationMethod = "MyCalculationMethod";
	final String adjustmentMethod = "MyAdjustmentMethod";
	final String fajarAlarm = "FajarAlarm";
	final String dhuhrAlarm = "DhuhrAlarm";
	final String asrAlarm = "AsrAlarm";
	final String maghribAlarm = "MaghribAlarm";
	final String ishaAlarm = "IshaAlarm";

	/**
	 * The AppPreferences class utilizes the sharedPreferences file to store
	 * user preferences permanently.
	 * @param context
	 * passed from the calling application.
	 */
	public AppPreferences(Context context) {
		sharedpreferences = context.getSharedPreferences(AppPREFERENCES, Context.MODE_PRIVATE);
		// One editor is kept for the object's lifetime and reused by every setter.
		editor = sharedpreferences.edit();
	}

	/**
	 * This method sets the user's longitude in Shared Preferences
	 *
	 * @param Longitude User's longitude
	 */
	public void setLongitude(String Longitude) {
		// Each setter commits at once, writing synchronously on the calling thread, and ignores
		// the result of commit(). Coordinates are kept as the caller's text.
		editor.putString(longitude, Longitude).commit();
	}

	/**
	 * This method sets the user's latitude in Shared Preferences
	 *
	 * @param Latitude User's latitude
	 */
	public void setLatitude(String Latitude) {
		editor.putString(latitude, Latitude).commit();
	}

	/**
	 * This method sets the user's time format preference in Shared Preferences
	 *
	 * @param TimeFormat such as 12 hours Format or 24 hours Format.
	 */
	public void setTimeFormat(String TimeFormat) {
		editor.putString(timeFormat, TimeFormat).commit();
	}

	/**
	 * This method sets the user's Juristic Method assigned preference in Shared
	 * Preferences
	 *
	 * @param JuristicMethod
	 *            Juristic Method for the calculation of prayer times
	 */
	public void setJuristicMethod(String JuristicMethod) {
		editor.putString(juristicMethod, JuristicMethod).commit();
	}

	/**
	 * This method sets the user's Calculation Method assigned preference in
	 * Shared Preferences
	 *
	 * @param CalculationMethod
	 *            Calculation Method for the calculation of prayer times
	 */
	public void setCalculationMethod(String CalculationMethod) {
		editor.putString(calculationMethod, CalculationMethod).commit();
	}

	/**
	 * This method sets the user's Adjustment Method assigned preference in
	 * Shared Preferences
	 *
	 * @param AdjustmentMethod
	 *            Adjustment Method for the calculation of prayer times.
	 */
	public void setAdjustmentMethod(String AdjustmentMethod) {
		editor.putString(adjustmentMethod, AdjustmentMethod).commit();
	}

	/**
	 * This method sets the user's Fajar Alarm assigned preference in Shared
	 * Preferences
	 *
	 * @param FajarAlarm
	 * user preference of Fajar Alarm as true or false
	 */
	public void setFajarAlarm(boolean FajarAlarm) {
		editor.putBoolean(fajarAlarm, FajarAlarm).commit();
	}

	/**
	 * This method sets the user's Dhuhr Alarm assigned preference in Shared
	 * Preferences
	 *
	 * @param DhuhrAlarm
	 * 			user preference of Dhuhr Alarm as true or false
	 */
	public void setDhuhrAlarm(boolean DhuhrAlarm) {
		editor.putBoolean(dhuhrAlarm, DhuhrAlarm).commit();
	}

	/**
	 * This method sets the user's Asr Alarm assigned preference in Shared
	 * Preferences
	 *
	 * @param AsrAlarm
	 * 			user preference of Asr Alarm as true or false
	 */
	public void setAsrAlarm(boolean AsrAlarm) {
		editor.putBoolean(asrAlarm, AsrAlarm).commit();
	}

	/**
	 * This method sets the user's Maghrib Alarm assigned preference in Shared
	 * Preferences
	 *
	 * @param MaghribAlarm
	 * 			user preference of Maghrib Alarm as true or false
	 */
	public void setMaghribAlarm(boolean MaghribAlarm) {
		editor.putBoolean(maghribAlarm, MaghribAlarm).commit();
	}

	/**
	 * This method sets the user's Isha Alarm assigned preference in Shared
	 * Preferences
	 *
	 * @param IshaAlarm
	 *            user preference of Isha Alarm as true or false
	 */
	public void setIshaAlarm(boolean IshaAlarm) {
		editor.putBoolean(ishaAlarm, IshaAlarm).commit();
	}

	public String getLongitude() {
		// Returns null until setLongitude has been called. The other String getters follow the
		// same rule.
		return sharedpreferences.getString(longitude, null);
	}

	public String getLatitude() {
		return sharedpreferences.getString(latitude, null);
	}

	public String getTimeFormat()	{
		return sharedpreferences.getString(timeFormat , null);
	}

	public String getJuristicMethod() {
		return sharedpreferences.getString(juristicMethod, null);
	}

	public String getCalculationMethod() {
		return sharedpreferences.getString(calculationMethod, null);
	}

	public String getAdjustmentMethod() {
		return sharedpreferences.getString(adjustmentMethod, null);
	}

	public boolean getFajarAlarm() {
		// An alarm that was never set reads as false, so all five alarms start off.
		return sharedpreferences.getBoolean(fajarAlarm, false);
	}

	public boolean getDhuhrAlarm() {
		return sharedpreferences.getBoolean(dhuhrAlarm, false);
	}

	public boolean getAsrAlarm() {
		return sharedpreferences.getBoolean(asrAlarm, false);
	}

	public boolean getMaghribAlarm() {
		return sharedpreferences.getBoolean(maghribAlarm, false);
	}

	public boolean getIshaAlarm() {
		return sharedpreferences.getBoolean(ishaAlarm, false);
	}

	@Override
	public String toString() {
		// Lists only the String settings and leaves out the alarm flags. Unset values print as
		// "null".
		return "AppPreferences [longitude=" + getLongitude() + ", latitude="
				+ getLatitude() + ", timeFormat=" + getTimeFormat() + ", juristicMethod="
				+ getJuristicMethod() + ", calculationMethod="
				+ getCalculationMethod() + ", adjustmentMethod="
				+ getAdjustmentMethod() + "]";
	}
}
