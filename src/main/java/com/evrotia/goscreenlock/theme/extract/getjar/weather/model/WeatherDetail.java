/*
 * Holds one detail entry: a label, value, unit, icon and related fields, each written by a setter
 * with no checks and no getter. Fields start at Java defaults, which is null for strings and 0 for
 * ints.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

public final class WeatherDetail
{
    private int code;
    private String name;
    private String label;
    private String icon;
    private String value;
    private String unit;
    private String desc;
    /**
     * minValue is an int but maxValue is a String, so the two can't be compared without parsing
     * maxValue.
     */
    private int minValue;
    private String maxValue;
    /**
     * Starts at 0, and setCount accepts any int, negative ones included.
     */
    private int count;
    private String hint;

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setUnit(String unit)
    {
        this.unit = unit;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final void setDesc(String desc)
    {
        this.desc = desc;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

    public final void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public final void setMaxValue(String maxValue)
    {
        this.maxValue = maxValue;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }

    public final void setHint(String hint)
    {
        this.hint = hint;
    }

    public final void setCount(int count)
    {
        this.count = count;
    }
}
