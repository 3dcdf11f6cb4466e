/*
 * Searches a city list read from a bundled CSV asset, with no network request. Each search rereads
 * and parses the whole file, then replaces the caller's list with the matches.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.search;

import android.content.Context;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the China city list shipped in assets/china_cities.csv (id,name,state,timezone a
 * line). Each city is a WeatherText as the city server gives it.
 */
public final class CitySearcher {

	private CitySearcher() {
	}

	/**
	 * Fills result with the cities whose name contains keyword, in any case.
	 */
	public static void searchCities(Context context, String keyword, List<WeatherText> result) {
		result.clear();
		// Both sides are lowercased with Locale.ROOT, so matching does not change with the device
		// language; an empty keyword matches every city.
		String key = keyword.toLowerCase(Locale.ROOT);
		for (WeatherText city : loadCities(context)) {
			if (city.getCityName().toLowerCase(Locale.ROOT).contains(key)) {
				result.add(city);
			}
		}
	}

	/**
	 * Fills result with the cities whose state is the hot city.
	 */
	public static void searchChildCities(Context context, String hotCityName, List<WeatherText> result) {
		result.clear();
		for (WeatherText city : loadCities(context)) {
			// An exact, case-sensitive match against the state column.
			if (city.getStateName().equals(hotCityName)) {
				result.add(city);
			}
		}
	}

	private static List<WeatherText> loadCities(Context context) {
		List<WeatherText> cities = new ArrayList<WeatherText>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("china_cities.csv"), "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null;) {
					String[] fields = line.split(",");
					// Fields are taken by position: id, name, state, timezone. The label joins
					// name, state and China with commas, e.g. the line A,B,C,D gives the label "B,
					// C, China".
					cities.add(new WeatherText(fields[0], fields[1], fields[2], "China", fields[3], fields[1] + ", " + fields[2] + ", China"));
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A read failure returns the cities parsed so far, possibly none, so the searches find
			// fewer or no cities instead of failing.
			e.printStackTrace();
		}
		return cities;
	}
}
