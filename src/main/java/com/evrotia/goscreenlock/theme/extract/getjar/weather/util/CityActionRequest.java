/*
 * Pairs a city with an int action type; it is passed around as a query cookie.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class CityActionRequest {
	public WeatherText city;
	public int type;
}
