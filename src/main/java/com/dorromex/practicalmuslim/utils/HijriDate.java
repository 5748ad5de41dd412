package com.dorromex.practicalmuslim.utils;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

/**
 * This class utilizes the Joda-Time Library to convert the date to Hijri Date.
 */
public class HijriDate{
	
	/**
	 * This method utilizes the Joda-Time library to return a String equivalent of current date in Hijri format.
	 *  
	 * @return the Hijri Date in a single String variable.
	 */
    public String getHijriDate() {
       
        DateTime dateISO = new DateTime();

        // Keeps the same instant and time zone and only reads the fields in the Islamic calendar,
        // using Joda's default leap-year pattern.
        DateTime dateHijri = dateISO.withChronology(
                IslamicChronology.getInstance());

        // Joda numbers Islamic months 1 to 12, hence the minus one below. For example, month 9
        // picks index 8, "Ramadan".
        String[] islamicMonths = {"Muharram" ,"Safar" ,"Rabi-al-Awwal","Rabi-al-Thani" ,"Jumada-al-Awwal" ,"Jumada-al-Thani" ,"Rajab" ,"Shaban" ,"Ramadan" , "Shawwal" ,"Zul-Qaadah" ,"Zul-Hijjah" };

        String hijriDate = (dateHijri.dayOfMonth().get()) + " " + (islamicMonths[dateHijri.monthOfYear().get() -1]) + " " + (dateHijri.year().getAsText());
        return hijriDate;
    }
   
    /**
     * This method makes use of the Joda-Time library to return a String equivalent of current date in ISO format.
     * 
     * @return the ISO Date in a single String variable.
     */
    public String getIsoDate() {
        
        DateTime dateISO = new DateTime();

        // Short day and month names follow the default locale, so this is display text, not an
        // ISO-8601 string.
        String isoDate = dateISO.dayOfWeek().getAsShortText() + " " + dateISO.dayOfMonth().get() + " " + dateISO.monthOfYear().getAsShortText() + " " + dateISO.year().get();
        return isoDate;
    }

    /**
     * Overloaded method converting the given date to Hijri format.
     * @param newIsoDate object of the Joda date class
     * @return Hijri Date in form of String
     */
    public String getHijriDate(DateTime newIsoDate) {

        // Uses the given DateTime's own time zone, so the day can differ from getHijriDate() for
        // the same instant.
        DateTime dateHijri = newIsoDate.withChronology(
                IslamicChronology.getInstance());

        String[] islamicMonths = {"Muharram" ,"Safar" ,"Rabi-al-Awwal","Rabi-al-Thani" ,"Jumada-al-Awwal" ,"Jumada-al-Thani" ,"Rajab" ,"Shaban" ,"Ramadan" , "Shawwal" ,"Zul-Qaadah" ,"Zul-Hijjah" };

        String hijriDate = (dateHijri.dayOfMonth().get()) + " " + (islamicMonths[dateHijri.monthOfYear().get() -1]) + " " + (dateHijri.year().getAsText());

        return hijriDate;
    }

    /**
     * Overloaded method formatting the given date in ISO format.
     * @param newIsoDate object of the Joda date class
     * @return ISO Date in the form of String
     */
    public String getIsoDate(DateTime newIsoDate) {

        String isoDate = newIsoDate.dayOfWeek().getAsShortText() + " " + newIsoDate.dayOfMonth().get() + " " + newIsoDate.monthOfYear().getAsShortText() + " " + newIsoDate.year().get();
        return isoDate;
    }
}
