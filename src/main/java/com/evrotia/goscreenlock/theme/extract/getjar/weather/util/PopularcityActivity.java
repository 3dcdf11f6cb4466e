/*
 * Loads a city list from the server and adds the tapped city to the weather table. onCreate builds
 * the views and the query handler, then calls loadList, which subclasses override to pick the
 * path. load fetches on a worker thread and hands the answer to showResult on the main thread. A
 * tap starts an asynchronous CityQueryHandler lookup by city id, and addingCity blocks further
 * taps until changeBar runs.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the city server's popular cities. A chosen city is added to the weather table unless it
 * is there already (CityQueryHandler), and the page then closes with a result.
 */
public class PopularcityActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Shared with subclasses: showResult appends rows, and onItemClick reads them by position.
	 */
	ArrayList<WeatherText> cityList = new ArrayList<WeatherText>();
	LayoutInflater inflater;
	/**
	 * True from a tap until changeBar; taps in between are ignored, so one city is added at a
	 * time.
	 */
	boolean addingCity;
	CityListAdapter adapter;
	private ProgressBar progressBar;
	private CityQueryHandler queryHandler;
	private LanguageChangeReceiver languageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = getLayoutInflater();
		setContentView(R.layout.weather_popular_city_layout);
		progressBar = findViewById(R.id.popular_city_progress);
		ListView list = findViewById(R.id.popular_city_list);
		adapter = new CityListAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		queryHandler = new CityQueryHandler(this, getContentResolver());
		languageReceiver = new LanguageChangeReceiver(this);
		registerReceiver(languageReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
		// Called last, because load and showResult use the progress bar and adapter set up above.
		loadList();
	}

	void loadList() {
		setTitle(R.string.pop_location);
		load("/popular");
	}

	/**
	 * GETs path from the city server off the main thread and hands the answer to showResult.
	 */
	void load(final String path) {
		progressBar.setVisibility(View.VISIBLE);
		// Each call starts its own thread, so overlapping loads append their rows in the order
		// they finish.
		new Thread(() -> {
			JSONObject answer = null;
			try {
				answer = NetworkUtil.requestServer(this, path, NetworkUtil.getRequestParam(this));
			} catch (Exception e) {
				// Any exception, a bad answer included, leaves answer null and ends in the toast.
				e.printStackTrace();
			}
			final JSONObject result = answer;
			runOnUiThread(() -> {
				progressBar.setVisibility(View.GONE);
				if (result != null) {
					showResult(result);
				} else {
					// Connectivity is checked after the failure to choose the message: offline
					// gives the no-network text, otherwise the server-error text.
					Toast.makeText(this, NetworkUtil.isNetworkAvailable(this) ? R.string.addcity_search_server_error
							: R.string.addcity_search_no_network, Toast.LENGTH_SHORT).show();
				}
			});
		}).start();
	}

	/**
	 * Adds the answer's cities to the list.
	 */
	void showResult(JSONObject answer) {
		// Appends rather than replaces, so pages add up; a missing cities array adds nothing but
		// still refreshes the list.
		JSONArray cities = answer.optJSONArray("cities");
		for (int i = 0; cities != null && i < cities.length(); i++) {
			cityList.add(NetworkUtil.readCity(cities.optJSONObject(i)));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (addingCity) {
			return;
		}
		addingCity = true;
		progressBar.setVisibility(View.VISIBLE);
		WeatherText city = cityList.get(position);
		// Token 1 with the city as the cookie, so the handler's reply knows which city to add; the
		// query matches rows by cityId.
		queryHandler.startQuery(1, city, DatabaseContentProvider.weatherInfoUri, null, "cityId=?",
				new String[] { city.getCityId() }, null);
	}

	/**
	 * Ends an add: hides the progress and takes the next choice.
	 */
	void changeBar() {
		addingCity = false;
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(languageReceiver);
		super.onDestroy();
	}
}
