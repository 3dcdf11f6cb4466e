/*
 * Holds a forecast summary: titles, high and low as text, a condition code, and numeric min and
 * max temperatures. Numbers start at -10000 and most strings at "--". Title, subtitle and footer
 * start null, and code and level start at 1.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

// summary data
final public class WeatherSummary
{

    private String title;

    private String subtitle;

    private String footer;

    /**
     * high and low are text and are kept apart from maxTemp and minTemp; setting one doesn't
     * update the other.
     */
    private String high = "--";
    private String low = "--";
    private String text = "--";
    private int code = 1;

    private String icon = "--";
    private int level = 1;
    private String wind = "--";
    private float minTemp = -10000;
    private float maxTemp = -10000;

    private float pressure = -10000;
    private int visibility = -10000;

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public final void setFooter(String footer)
    {
        this.footer = footer;
    }

    public final void setLow(String low)
    {
        this.low = low;
    }

    /**
     * Returns the string as stored, which is "--" until setLow is called.
     */
    public final String getLow()
    {
        return low;
    }

    public final void setText(String text)
    {
        this.text = text;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }

    /**
     * No check keeps minTemp at or below maxTemp.
     */
    public final void setMinTemp(float minTemp)
    {
        this.minTemp = minTemp;
    }

    /**
     * Returns -10000 until setMinTemp runs.
     */
    public final float getMinTemp()
    {
        return minTemp;
    }

    public final void setMaxTemp(float maxTemp)
    {
        this.maxTemp = maxTemp;
    }

    public final float getMaxTemp()
    {
        return maxTemp;
    }

    public final void setPressure(float pressure)
    {
        this.pressure = pressure;
    }

    public final void setVisibility(int visibility)
    {
        this.visibility = visibility;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

}
