/*
 * Runs one page of a city search against the server on a worker thread and reports once on the
 * main thread. execute checks connectivity first. load fetches the page and builds a WeatherNode
 * whose selected flag and label drive the task for the next page. cancelSearch only suppresses the
 * report.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.search;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Searches the city server off the main thread and reports to the callback on the main thread.
 * A result node is selected when the server has a next page, and its label is that page's path;
 * the task built from the node adds that page to a copy of the node's cities.
 */
public final class CitySearchTask {
	private final Context context;
	private final CitySearchCallback callback;
	private final String path;
	private final String requestParam;
	private final WeatherNode previous;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;

	public CitySearchTask(Context context, CitySearchCallback callback, String keyword, String requestParam) {
		// Uri.encode escapes = and & in the keyword, so the last = in the path is the page one
		// that load relies on.
		this(context, callback, "/search?q=" + Uri.encode(keyword) + "&page=1", requestParam, null);
	}

	/**
	 * Loads the page after the one node holds.
	 */
	public CitySearchTask(Context context, CitySearchCallback callback, WeatherNode node) {
		// Later pages use the device language at the time they are built, not the first task's
		// requestParam.
		this(context, callback, node.getLabel(), NetworkUtil.getRequestParam(context), node);
	}

	private CitySearchTask(Context context, CitySearchCallback callback, String path, String requestParam,
			WeatherNode previous) {
		this.context = context;
		this.callback = callback;
		this.path = path;
		this.requestParam = requestParam;
		this.previous = previous;
	}

	public void execute() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// Reported at once on the calling thread, and no request is made.
			callback.onNoNetwork();
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				WeatherNode node = null;
				try {
					node = load();
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
				final WeatherNode result = node;
				handler.post(new Runnable() {
					public void run() {
						// The worker has still run its request; cancelling only drops the report.
						if (cancelled) {
							return;
						}
						// A failed request, or an answer without cities or page, lands here as a
						// server error. Because the children include earlier pages, the empty case
						// only fires when no page had a city.
						if (result == null) {
							callback.onServerError();
						} else if (result.getChildren().isEmpty()) {
							callback.onEmptyResult();
						} else {
							callback.onCityListLoaded(result);
						}
					}
				});
			}
		}).start();
	}

	private WeatherNode load() throws IOException, JSONException {
		JSONObject answer = NetworkUtil.requestServer(context, path, requestParam);
		WeatherNode node = previous == null ? new WeatherNode() : new WeatherNode(previous);
		JSONArray cities = answer.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			node.getChildren().add(NetworkUtil.readCity(cities.getJSONObject(i)));
		}
		// The path ends in "page=N"; the next page's path ends in N + 1.
		node.setSelected(answer.optBoolean("next"));
		// Example: the path /search?q=x&page=1 with an answer of page 1 gives the label
		// /search?q=x&page=2. The next number comes from the server's page, not from the path's.
		node.setLabel(path.substring(0, path.lastIndexOf('=') + 1) + (answer.getInt("page") + 1));
		return node;
	}

	/**
	 * Nothing is reported after this.
	 */
	public void cancelSearch() {
		// Written from the caller's thread and read in the posted report, hence the volatile
		// field.
		cancelled = true;
	}
}
