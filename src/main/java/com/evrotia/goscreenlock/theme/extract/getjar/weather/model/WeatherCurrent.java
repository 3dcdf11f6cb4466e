/*
 * Holds one set of current weather readings in mutable fields, each written by its own setter with
 * no checks. Numeric readings start at -10000 and text fields at "--". The exceptions are code and
 * mood, which start at 1. A field that was never set still holds its starting value. The public
 * source field is assigned directly rather than through a setter, and every read and write is a
 * plain, unsynchronized field access.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

// current weather data
final public class WeatherCurrent
{
    /**
     * Starts null because neither the constructor nor any setter assigns it, so callers must check
     * it before use.
     */
    public WeatherSource source;

    // 摘要
    private String summary = "--";

    // 天气状况
    private int code = 1;

    // 温度
    private float temperature = -10000;

    // 体感温度
    private int feelsLike = -10000;

    // 露点温度
    private float dewPoint = -10000;

    // 风速
    private float windSpeed = -10000;

    // 气压
    private float pressure = -10000;

    // 能见度
    private float visibility = -10000;

    // 紫外线指数
    private float uvIndex = -10000;

    // 云量
    private float cloud = -10000;

    // 图标名称
    private String icon = "--";
    /**
     * Kept apart from icon: setIconName and setIcon write different fields, and neither updates
     * the other.
     */
    private String iconName = "--";
    /**
     * Starts at -10000 like the numeric readings, while code, the other int identifier, starts at
     * 1.
     */
    private int weatherId = -10000;

    // 降水量
    private float precipitation = -10000;

    // 风向
    private String windDir = "--";
    private String windScale = "--";
    /**
     * Starts at 1 like code, not at -10000 like the other ints.
     */
    private int mood = 1;

    /**
     * Only code, temperature, dewPoint, windSpeed, tempHigh and tempLow have getters. Every other
     * value here is write-only.
     */
    private float tempHigh = -10000;
    /**
     * setTempLow and setTempHigh don't check each other, so nothing keeps tempLow at or below
     * tempHigh.
     */
    private float tempLow = -10000;

    private int moonAge = -10000;

    /**
     * Held as a bare int, and setSunrise stores whatever value it is given; no unit is fixed here.
     */
    private int sunrise = -10000;
    private int sunset = -10000;

    private int moonrise = -10000;
    private int moonset = -10000;
    private int alarm = -10000;

    /**
     * Assigns nothing beyond the field initializers, so a new instance holds only the starting
     * values and a null source.
     */
    public WeatherCurrent()
    {
    }

    public final void setSummary(String summary)
    {
        this.summary = summary;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }

    /**
     * Returns 1 until setCode is called.
     */
    public final int getCode()
    {
        return code;
    }

    public final void setTemperature(float temperature)
    {
        this.temperature = temperature;
    }

    /**
     * Returns the stored value unchanged, with no unit conversion; it is -10000 until
     * setTemperature runs.
     */
    public final float getTemperature()
    {
        return temperature;
    }

    /**
     * Takes an int, unlike the float temperature readings, so the caller must round or cut any
     * fraction.
     */
    public final void setFeelsLike(int feelsLike)
    {
        this.feelsLike = feelsLike;
    }

    public final void setDewPoint(float dewPoint)
    {
        this.dewPoint = dewPoint;
    }

    public final float getDewPoint()
    {
        return dewPoint;
    }

    public final void setWindSpeed(float windSpeed)
    {
        this.windSpeed = windSpeed;
    }

    public final float getWindSpeed()
    {
        return windSpeed;
    }

    public final void setPressure(float pressure)
    {
        this.pressure = pressure;
    }

    public final void setVisibility(float visibility)
    {
        this.visibility = visibility;
    }

    public final void setUvIndex(float uvIndex)
    {
        this.uvIndex = uvIndex;
    }

    public final void setCloud(float cloud)
    {
        this.cloud = cloud;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

    public final void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public final void setWeatherId(int weatherId)
    {
        this.weatherId = weatherId;
    }

    public final void setPrecipitation(float precipitation)
    {
        this.precipitation = precipitation;
    }

    /**
     * Stores the argument as given; a null is accepted and replaces the "--" default.
     */
    public final void setWindDir(String windDir)
    {
        this.windDir = windDir;
    }

    public final void setMood(int mood)
    {
        this.mood = mood;
    }

    public final void setTempLow(float tempLow)
    {
        this.tempLow = tempLow;
    }

    /**
     * Returns -10000 until setTempLow runs.
     */
    public final float getTempLow()
    {
        return tempLow;
    }

    public final void setTempHigh(float tempHigh)
    {
        this.tempHigh = tempHigh;
    }

    /**
     * Returns -10000 until setTempHigh runs.
     */
    public final float getTempHigh()
    {
        return tempHigh;
    }

    public final void setMoonAge(int moonAge)
    {
        this.moonAge = moonAge;
    }

    public final void setSunrise(int sunrise)
    {
        this.sunrise = sunrise;
    }

    public final void setSunset(int sunset)
    {
        this.sunset = sunset;
    }

    public final void setMoonrise(int moonrise)
    {
        this.moonrise = moonrise;
    }

    public final void setMoonset(int moonset)
    {
        this.moonset = moonset;
    }

    public final void setAlarm(int alarm)
    {
        this.alarm = alarm;
    }

}
