/*
 * Static helpers for the weather screens: they test connectivity and the location switches, build
 * the language query, fetch one JSON object from the weather server by HTTP GET, and map a server
 * city object to a WeatherText. requestServer blocks on the network, so callers run it on a worker
 * thread and pass getRequestParam's result as its extra query.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.common;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Network helpers of the weather part: connectivity, location switches and the weather server,
 * whose address is the string resource weather_server_url.
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	public static boolean isNetworkAvailable(Context context) {
		// A missing connectivity service counts as offline, and so does having no active network;
		// a network that is known but still connecting counts as offline too.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when the GPS or the network location provider is switched on.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * The query parameters every weather server request carries: the device's language.
	 */
	public static String getRequestParam(Context context) {
		// Only the language part of the default locale is sent, e.g. lang=en for English (US); it
		// is read at each call, so a locale change takes effect on the next request.
		return "lang=" + Locale.getDefault().getLanguage();
	}

	/**
	 * GETs path (with its query, values already encoded) plus requestParam from the weather
	 * server and returns the JSON object it answers.
	 *
	 * @throws IOException when the server can't be reached or answers other than 200
	 * @throws JSONException when the answer is not a JSON object
	 */
	public static JSONObject requestServer(Context context, String path, String requestParam)
			throws IOException, JSONException {
		String url = context.getString(R.string.weather_server_url) + path;
		if (requestParam != null && requestParam.length() > 0) {
			// The extra query is joined with ? when path has none yet and with & otherwise:
			// /popular becomes /popular?lang=en, and /locate?lat=1&lon=2 becomes
			// /locate?lat=1&lon=2&lang=en.
			url += (path.indexOf('?') < 0 ? "?" : "&") + requestParam;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 10 seconds with an IOException, which bounds
		// how long a worker thread waits on the server.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("weather server answered " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop; the body is collected
			// whole before it is decoded as UTF-8.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// Runs on success and on every exception, including the non-200 throw above.
			connection.disconnect();
		}
	}

	/**
	 * A city of the server's answers as the app carries it.
	 */
	public static WeatherText readCity(JSONObject city) {
		// optString does not throw for a missing key, so a sparse city object still gives a
		// WeatherText instead of a JSONException.
		return new WeatherText(city.optString("id"), city.optString("name"), city.optString("state"),
				city.optString("country"), city.optString("timezone"), city.optString("label"));
	}
}
