package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

/**
 * 天气的item文本
 */
public final class WeatherText
{

    private String location;
    private String date;
    private String temperature;
    private String condition;
    private String wind;
    private String humidity;
    private String note;

    /**
     * Leaves note null. There is no getter for note, so it can only be written.
     */
    public WeatherText(String location, String date, String temperature, String condition,
            String wind, String humidity)
    {
        this.location = location;
        this.date = date;
        this.temperature = temperature;
        this.condition = condition;
        this.wind = wind;
        this.humidity = humidity;
    }

    /**
     * Every field stays null until its setter runs. Callers reading getters must allow for null.
     */
    public WeatherText()
    {

    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getCondition()
    {
        return condition;
    }

    public void setCondition(String condition)
    {
        this.condition = condition;
    }

    public String getTemperature()
    {
        return temperature;
    }

    public void setTemperature(String temperature)
    {
        this.temperature = temperature;
    }

    public String getWind()
    {
        return wind;
    }

    public void setWind(String wind)
    {
        this.wind = wind;
    }

    public String getHumidity()
    {
        return humidity;
    }

    /**
     * note is never read back by this class.
     */
    public void setNote(String note)
    {
        this.note = note;
    }
}
