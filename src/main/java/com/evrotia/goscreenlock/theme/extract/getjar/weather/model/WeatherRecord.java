/*
 * Collects one city's weather: a current-conditions object and four lists, with timestamps and a
 * status held in public volatile fields. The constructor creates the current object and every
 * list, so none of them starts null. It also sets time and cacheTime to -10000 and leaves
 * lastUpdate at 0. Volatile makes each write to a single field visible to other threads, but
 * updates that span several fields aren't atomic.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// weather record
public final class WeatherRecord
{
    public volatile String city;
    public volatile String cityId;
    public volatile long lastUpdate = 0;
    public volatile long time;
    public volatile long cacheTime = 0;
    public volatile int status = -10000;
    public volatile WeatherCurrent current;
    public volatile List daily;
    public volatile List hourly;
    public volatile List alerts;
    public volatile List indexes;

    /**
     * cityCode and cityName are private and have setters only. They are separate from the public
     * city and cityId fields.
     */
    private String cityCode;
    private String cityName;

    public WeatherRecord(String cityName, String cityId)
    {
        // The cityName argument goes into the public city field, not the private cityName field.
        city = cityName;
        this.cityId = cityId;
        lastUpdate = 0;
        time = -10000;
        cacheTime = -10000;
        current = new WeatherCurrent();
        daily = new ArrayList();
        hourly = new ArrayList();
        alerts = new ArrayList();
        indexes = new ArrayList();
    }

    public final void setCityCode(String cityCode)
    {
        this.cityCode = cityCode;
    }

    public final void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    /**
     * Returns -10000 if text doesn't match "yyyy/MM/dd HH:mm Z". A new formatter per call keeps
     * SimpleDateFormat unshared between threads.
     */
    public static long parseTimestamp(String text)
    {
        // The -10000 return on a failed parse matches the starting value of the numeric fields
        // elsewhere in this package.
        long millis = -10000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        try
        {
            // The pattern's Z reads the zone, so the parsed date is already epoch time.
            Date date = format.parse(text);
            millis = date.getTime();
        } catch (ParseException e)
        {
            // A parse failure is only printed here. The caller learns of it only through the
            // -10000 return value.
            e.printStackTrace();
        }
        return millis;
    }
}
