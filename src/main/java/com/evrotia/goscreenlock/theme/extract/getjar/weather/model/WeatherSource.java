/*
 * Describes a weather data source through eight string settings. Each is written by its own setter
 * with no getter and no check, and any setting never set stays null.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

// weather source
final public class WeatherSource
{
    private String name;

    private String url;

    private String logo;

    private String id;

    private String key;

    private String language;

    private String units;

    /**
     * Stored as the given text; it isn't parsed or checked against known zone ids.
     */
    private String timezone;

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    public final void setLogo(String logo)
    {
        this.logo = logo;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    public final void setKey(String key)
    {
        this.key = key;
    }

    public final void setLanguage(String language)
    {
        this.language = language;
    }

    public final void setUnits(String units)
    {
        this.units = units;
    }

    public final void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }
}
