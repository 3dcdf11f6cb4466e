/*
 * Call prepare and setRequestParam before start: prepare builds the request path from
 * record.cityId, and start sends path and requestParam through NetworkUtil.requestServer, then
 * copies "current" and "daily" from the JSON answer into record. Any failure ends in
 * onRequestFailed, success in onWeatherLoaded with the same record.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.client;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherRecord;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherSummary;

/**
 * Fetches the weather of a record's city (record.cityId) from the weather
 * server and fills record.current and record.daily, one WeatherSummary a day whose low text is
 * the day's week name. start() works on the calling thread and ends in onWeatherLoaded or
 * onRequestFailed.
 */
public final class WeatherClient {
	private final Context context;
	private final WeatherRecord record;
	private final WeatherListener listener;
	private String path;
	private String requestParam;

	public WeatherClient(Context context, WeatherRecord record, WeatherListener listener) {
		this.context = context;
		this.record = record;
		this.listener = listener;
	}

	public void prepare() {
		// Uri.encode escapes spaces and reserved characters, e.g. city id "a b" becomes
		// /weather?city=a%20b.
		path = "/weather?city=" + Uri.encode(record.cityId);
	}

	/**
	 * The request parameters every server call carries (NetworkUtil.getRequestParam).
	 */
	public void setRequestParam(String requestParam) {
		this.requestParam = requestParam;
	}

	public void start() {
		try {
			// A network error, a missing key or a wrong type all throw into the one catch; current
			// values are written before daily is parsed, so a failure partway leaves record partly
			// filled.
			JSONObject answer = NetworkUtil.requestServer(context, path, requestParam);
			JSONObject now = answer.getJSONObject("current");
			record.current.setCode(now.getInt("code"));
			record.current.setTemperature((float) now.getDouble("temp"));
			record.current.setTempHigh((float) now.getDouble("high"));
			record.current.setTempLow((float) now.getDouble("low"));
			JSONArray days = answer.getJSONArray("daily");
			// Days are appended after whatever record.daily already holds; nothing here clears it.
			for (int i = 0; i < days.length(); i++) {
				JSONObject day = days.getJSONObject(i);
				WeatherSummary summary = new WeatherSummary();
				summary.setCode(day.getInt("code"));
				summary.setMaxTemp((float) day.getDouble("high"));
				summary.setMinTemp((float) day.getDouble("low"));
				summary.setLow(day.getString("week"));
				record.daily.add(summary);
			}
			// Set only after every day parsed, so lastUpdate marks a full answer.
			record.lastUpdate = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
			// The return keeps onWeatherLoaded from running after a failure.
			listener.onRequestFailed();
			return;
		}
		listener.onWeatherLoaded(record);
	}
}
