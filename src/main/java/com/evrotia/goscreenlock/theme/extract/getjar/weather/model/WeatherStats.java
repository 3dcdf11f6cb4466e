/*
 * Holds supplementary readings, each written by a setter with no checks and no getter. Numbers
 * start at -10000 and strings at "--". The exceptions are windLevel and cloudCover, which start at
 * 1.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

// stats data
final public class WeatherStats
{

    private int humidity = -10000;
    private String moonPhase = "--";
    private float pressureValue = -10000;
    /**
     * An int here, while WeatherCurrent keeps its UV index as a float.
     */
    private int uvIndex = -10000;
    private String airQuality = "--";
    private int windLevel = 1;
    private String windDirection = "--";
    private float dewPoint = -10000;
    private int cloudCover = 1;
    /**
     * An int here, while WeatherCurrent keeps visibility as a float.
     */
    private int visibility = -10000;
    /**
     * Kept as text. Nothing here parses it, unlike WeatherRecord.parseTimestamp.
     */
    private String observationTime = "--";

    public final void setWindLevel(int windLevel)
    {
        this.windLevel = windLevel;
    }

    public final void setDewPoint(float dewPoint)
    {
        this.dewPoint = dewPoint;
    }

    public final void setObservationTime(String observationTime)
    {
        this.observationTime = observationTime;
    }

    public final void setAirQuality(String airQuality)
    {
        this.airQuality = airQuality;
    }

    public final void setHumidity(int humidity)
    {
        this.humidity = humidity;
    }

    public final void setMoonPhase(String moonPhase)
    {
        this.moonPhase = moonPhase;
    }

    /**
     * Stores the float unchanged, with no range or unit check.
     */
    public final void setPressureValue(float pressureValue)
    {
        this.pressureValue = pressureValue;
    }

    public final void setUvIndex(int uvIndex)
    {
        this.uvIndex = uvIndex;
    }

    public final void setCloudCover(int cloudCover)
    {
        this.cloudCover = cloudCover;
    }

    public final void setVisibility(int visibility)
    {
        this.visibility = visibility;
    }

}
