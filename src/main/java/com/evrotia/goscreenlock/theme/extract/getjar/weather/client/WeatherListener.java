/*
 * Callbacks for one weather request: its start and its end, then either the loaded record or a
 * failure.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.client;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherRecord;

/**
 * What a WeatherClient tells of its request.
 */
public interface WeatherListener {
	void onRequestStart();

	void onRequestEnd();

	void onWeatherLoaded(WeatherRecord weatherRecord);

	void onRequestFailed();
}
