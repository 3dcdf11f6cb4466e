/*
 * Groups items under an id, title and subtitle that are fixed at construction. After that, only
 * the item list can change.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

import java.util.ArrayList;

/**
 * 分组的组数据
 */
public final class WeatherGroup
{
    private int id;
    private String title;
    private String subtitle;
    private ArrayList items;

    public WeatherGroup(int id, String title, String subtitle)
    {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    /**
     * Creates the raw list on the first call and returns that same list afterwards, so callers add
     * items through it.
     */
    public ArrayList getItems()
    {
        if (items == null)
        {
            items = new ArrayList();
        }
        return items;
    }

}
