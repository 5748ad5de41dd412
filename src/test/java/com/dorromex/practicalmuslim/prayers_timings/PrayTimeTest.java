package com.dorromex.practicalmuslim.prayers_timings;

import static com.dorromex.practicalmuslim.prayers_timings.PrayTime.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PrayTimeTest {
	// The March equinox at latitude 0, longitude 0, in UTC: the sun's declination is about 0, so each
	// hour angle H follows by hand from cos H = -sin(angle), and the equation of time that day,
	// -7.4 minutes, puts solar noon at 12:07.4. Sunrise and sunset: H = 90.833°, 6 h 3.3 min.
	// Fajr at 18°: H = 108°, 7 h 12 min; Isha at 17°: 7 h 8 min. Asr: by 15:00 the declination is
	// 0.2° (the equinox was at 03:06), so the sun is at atan(1 / (1 + tan 0.2°)) = 44.9° for Shafii
	// (H = 45.1°, 3 h 0.4 min), at atan(1/2) for Hanafi (H = 63.4°, 4 h 13.7 min).
	private static final Calendar EQUINOX = new GregorianCalendar(2024, Calendar.MARCH, 20);

	private static List<String> times(int method, int juristic, int format) {
		PrayTime prayTime = new PrayTime();
		prayTime.setCalcMethod(method);
		prayTime.setAsrJuristic(juristic);
		prayTime.setTimeFormat(format);
		return prayTime.getPrayerTimes(EQUINOX, 0, 0, 0);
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
		// At 60° N in midsummer the sun sinks at most 6.6° below the horizon: no Fajr at 18°, no Isha at 17°
		List<String> midsummer = prayTime.getPrayerTimes(new GregorianCalendar(2024, Calendar.JUNE, 21), 60, 0, 0);
		assertEquals(Arrays.asList(InvalidTime, InvalidTime), Arrays.asList(midsummer.get(0), midsummer.get(6)));
	}
}
