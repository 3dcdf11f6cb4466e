/*
 * Turns one weather result into the city's row in the weather table through the service's content
 * resolver. The old row for the result's cityId is deleted, then a new one is inserted. State,
 * country and time zone are filled in only when the service's current city has the same id as the
 * result.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.ContentValues;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * Saves each weather result of the service into DatabaseContentProvider's tb_weather_info: the
 * city's row is replaced by one with the city and its newest weather.
 */
final class WeatherStore {
	final WeatherService service;

	WeatherStore(WeatherService service) {
		this.service = service;
	}

	void save(WeatherDataBean data) {
		ContentValues values = new ContentValues();
		values.put("cityId", data.getmCityId());
		values.put("cityName", data.getmCityName());
		// State, country and time zone are known only from the city the service fetched for.
		WeatherText city = service.currentCity;
		if (city != null && data.getmCityId().equals(city.getCityId())) {
			values.put("stateName", city.getStateName());
			values.put("countryName", city.getCountryName());
			values.put("timeZone", city.getTimeZone());
		}
		values.put("type", data.getmWeatherType());
		values.put("nowTemp", data.getmWeatherCurrT());
		values.put("highTemp", data.getmWeatherHighT());
		values.put("lowTemp", data.getmWeatherLowT());
		values.put("buildTime", data.getmBuildTime());
		values.put("preview", data.getWeatherPreByteArray());
		// Deleting first keeps at most one row per cityId. When no row exists yet, the delete
		// removes nothing and the insert still runs.
		service.getContentResolver().delete(DatabaseContentProvider.weatherInfoDeleteUri, "cityId=?",
				new String[] { data.getmCityId() });
		service.getContentResolver().insert(DatabaseContentProvider.weatherInfoInsertUri, values);
	}
}
