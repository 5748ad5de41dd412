package com.dorromex.practicalmuslim.prayers_timings;

import static com.dorromex.practicalmuslim.prayers_timings.PrayTime.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PrayTimeTest {
	// The March equinox at 0° N 0° E, in UTC: with the declination about 0, cos H = -sin(angle) gives each
	// hour angle H from solar noon, 12:07.4. Asr's angle: atan(1 / (1 + tan 0.2°)) Shafii, atan(1/2) Hanafi.
	private static final Calendar EQUINOX = new GregorianCalendar(2024, Calendar.MARCH, 20);

	private static List<String> times(int method, int juristic, int format) {
		PrayTime prayTime = new PrayTime();
		prayTime.setCalcMethod(method);
		prayTime.setAsrJuristic(juristic);
		prayTime.setTimeFormat(format);
		return prayTime.getPrayerTimes(EQUINOX, 0, 0, 0);
	}

	private static String fajrAndIsha(PrayTime prayTime, int adjustment, double latitude) {
		prayTime.setAdjustHighLats(adjustment);
		List<String> times = prayTime.getPrayerTimes(new GregorianCalendar(2024, Calendar.JUNE, 21), latitude, 0, 0);
		return times.get(0) + " " + times.get(6);
	}

	@Test
	public void methodsAtTheEquatorOnTheEquinox() {
		assertEquals(Arrays.asList("04:55", "06:04", "12:07", "15:08", "18:11", "18:11", "19:15"), times(MWL, Shafii, Time24));
		assertEquals("16:21", times(MWL, Hanafi, Time24).get(3));
		// Makkah: Isha 90 minutes after Maghrib, at sunset
		assertEquals(Arrays.asList("18:11", "18:11", "19:41"), times(Makkah, Shafii, Time24).subList(4, 7));
		// Tehran: Maghrib with the sun 4.5° down, H = 94.5°: 6 h 18 min after noon
		assertEquals("18:25", times(Tehran, Shafii, Time24).get(5));
	}

	@Test
	public void formatsTuningAndTimesTheSunNeverReaches() {
		assertEquals("6:11 pm", times(MWL, Shafii, Time12).get(4));
		assertEquals("6:11", times(MWL, Shafii, Time12NS).get(4));
		assertEquals("18.18", times(MWL, Shafii, Floating).get(4));

		PrayTime prayTime = new PrayTime();
		prayTime.setCalcMethod(MWL);
		prayTime.tune(new int[] {0, 0, 10, 0, 0, 0, 0});
		assertEquals("12:17", prayTime.getPrayerTimes(EQUINOX, 0, 0, 0).get(2));
		// At 60° N in midsummer the sun sinks at most 6.6° below the horizon: no Fajr at 18°, no Isha at 17°.
		// Adjusted, they come half, a seventh, or 18/60 and 17/60 of the 5 h 8 min night before sunrise
		// (02:36) and after sunset (21:28); at the equator, well within a seventh, they stay.
		assertEquals("----- -----", fajrAndIsha(prayTime, None, 60));
		assertEquals("00:02 00:02", fajrAndIsha(prayTime, MidNight, 60));
		assertEquals("01:52 22:12", fajrAndIsha(prayTime, OneSeventh, 60));
		assertEquals("01:04 22:55", fajrAndIsha(prayTime, AngleBased, 60));
		assertEquals("04:43 19:16", fajrAndIsha(prayTime, OneSeventh, 0));
	}
}
