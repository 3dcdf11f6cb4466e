/*
 * Callbacks CitySearchTask uses to report a city search: a result list, no network, a server
 * failure or no matches.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.search;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;

/**
 * Outcome of a city search, called on the main thread.
 */
public interface CitySearchCallback {
	/** The cities found, as the node's WeatherText children. */
	void onCityListLoaded(WeatherNode result);

	void onNoNetwork();

	void onServerError();

	void onEmptyResult();
}
