/*
 * Carries one city entry's id, names, time zone and label. WeatherNode reads its children as this
 * type. The six-argument constructor sets every field except note. The empty constructor leaves
 * every field null for the setters to fill.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

/**
 * 天气的item文本
 */
public final class WeatherText
{

    private String cityId;
    private String cityName;
    private String stateName;
    private String countryName;
    private String timeZone;
    /**
     * Set only by the six-argument constructor, since it has no setter.
     */
    private String label;
    /**
     * Set only through setNote, which neither constructor calls, and it has no getter.
     */
    private String note;

    public WeatherText(String cityId, String cityName, String stateName, String countryName,
            String timeZone, String label)
    {
        this.cityId = cityId;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.timeZone = timeZone;
        this.label = label;
    }

    public WeatherText()
    {

    }

    public String getCityId()
    {
        return cityId;
    }

    public void setCityId(String cityId)
    {
        this.cityId = cityId;
    }

    public String getCityName()
    {
        return cityName;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getCountryName()
    {
        return countryName;
    }

    public void setCountryName(String countryName)
    {
        this.countryName = countryName;
    }

    public String getStateName()
    {
        return stateName;
    }

    public void setStateName(String stateName)
    {
        this.stateName = stateName;
    }

    /**
     * Returns the text as stored, without checking that it names a real zone.
     */
    public String getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }

    public String getLabel()
    {
        return label;
    }

    public void setNote(String note)
    {
        this.note = note;
    }
}
