/*
 * Represents one forecast day by its number, date text and weekday name, plus a visibility flag
 * and two lazily created lists. The morning and evening lists are raw ArrayLists, so the element
 * type isn't checked. Callers fill them by adding to the list a getter returns.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

import java.util.ArrayList;

/**
 * 表示一天的预报
 */
public final class WeatherDay
{
    /**
     * Null until getMorning first runs, so read it only through that getter.
     */
    private ArrayList morning;
    private ArrayList evening;

    /**
     * Set by the constructor and never read back, since it has no getter.
     */
    private String dateText;

    private String weekName;

    private int day;
    /**
     * Starts false, the Java default, until setVisible is called.
     */
    private boolean visible;

    public final boolean isVisible()
    {
        return visible;
    }

    public final void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public WeatherDay(int day, String dateText, String weekName)
    {
        this.day = day;
        this.dateText = dateText;
        this.weekName = weekName;
    }

    public final int getDay()
    {
        return day;
    }

    public final String getWeekName()
    {
        return weekName;
    }

    /**
     * Returns the same list on every call, so items one caller adds are seen by every other
     * caller.
     */
    public final ArrayList getEvening()
    {
        if (evening == null)
        {
            evening = new ArrayList();
        }
        return evening;
    }

    public final ArrayList getMorning()
    {
        if (morning == null)
        {
            morning = new ArrayList();
        }
        return morning;
    }
}
