package com.dorromex.practicalmuslim.prayers_timings;

/**
 * One row of the prayer times list: a prayer's name and its time as text.
 */
public class Prayers {
	private String prayerName;
	private String prayerTime;

	public String getPrayerName() {
		return prayerName;
	}

	public void setPrayerName(String prayerName) {
		this.prayerName = prayerName;
	}

	public String getPrayerTime() {
		return prayerTime;
	}

	public void setPrayerTime(String prayerTime) {
		this.prayerTime = prayerTime;
	}
}
