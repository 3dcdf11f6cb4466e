/*
 * Two-level browser built on PopularcityActivity's list and loader. The first answer fills country
 * rows, and a tapped country replaces them with that country's cities. Each page flagged next
 * loads the following one, so all pages accumulate in the list.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the city server's countries, then the chosen country's cities, all pages; a city is
 * added as on the popular page. A country row is a WeatherText without a city id.
 */
public class BrowseCityActivity extends PopularcityActivity {
	private String countryPath;

	@Override
	void loadList() {
		setTitle(R.string.browse_by_loction);
		load("/countries");
	}

	@Override
	void showResult(JSONObject answer) {
		JSONArray countries = answer.optJSONArray("countries");
		for (int i = 0; countries != null && i < countries.length(); i++) {
			// The country name serves as both the country and the label; the null city id marks
			// the row as a country.
			cityList.add(new WeatherText(null, null, null, countries.optString(i), null, countries.optString(i)));
		}
		super.showResult(answer);
		if (answer.optBoolean("next")) {
			// Example: an answer with page 1 and next set to true loads countryPath plus &page=2.
			load(countryPath + "&page=" + (answer.optInt("page") + 1));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WeatherText item = cityList.get(position);
		if (item.getCityId() != null) {
			super.onItemClick(parent, view, position, id);
		} else {
			countryPath = "/search?q=&country=" + Uri.encode(item.getCountryName());
			cityList.clear();
			adapter.notifyDataSetChanged();
			load(countryPath);
		}
	}
}
