/*
 * Locates the device and resolves the fix to a city. locate arms a main-thread timeout and starts
 * a CellLocator; the provider calls finishRequest when its request ends, and the fix it reports
 * comes back through updateLocation, which queries the city server on a worker thread and posts
 * the answer to the main thread. stop or a new locate replaces the callback field, and that field
 * is the token that keeps stale timeouts and lookups from reporting.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.celllocation.CellLocator;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Finds the city the device is in: asks a provider for a fix, and turns the fix the caller
 * hands back (updateLocation) into a city through the city server.
 */
public final class LocationFinder {
	private final Context context;
	private final String requestParam;
	/**
	 * The timeout and the lookup results are posted through this handler, so they run on the main
	 * thread where the callback is read.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationProvider provider;
	private LocationCallback callback;

	private final Runnable timeout = new Runnable() {
		public void run() {
			// The callback is read before stop clears it, so the timeout still reaches the caller
			// that asked.
			LocationCallback cb = callback;
			stop();
			if (cb != null) {
				cb.onLocationStatus(3);
			}
		}
	};

	public LocationFinder(Context context, String requestParam) {
		this.context = context;
		this.requestParam = requestParam;
	}

	/**
	 * Starts one step of locating. stage is the step whose failure led here (0 at first), attempt
	 * the step (1 to 3); status 3 follows when no fix comes within timeoutSeconds.
	 */
	public void locate(int stage, int attempt, int timeoutSeconds, LocationCallback cb) {
		// Any earlier provider and timeout are cancelled first, so only the newest request can
		// report.
		stop();
		callback = cb;
		provider = new CellLocator(context, this);
		// Seconds become milliseconds in long arithmetic, e.g. 30 gives 30000 ms, so large values
		// don't overflow an int.
		handler.postDelayed(timeout, timeoutSeconds * 1000L);
		provider.requestLocation(attempt, cb);
	}

	/**
	 * Called by the provider when its request has ended (fix or error): no timeout follows.
	 */
	public void finishRequest() {
		handler.removeCallbacks(timeout);
	}

	/**
	 * Looks up the city of the fix off the main thread and reports it to the current callback,
	 * unless locating was stopped or started again meanwhile.
	 */
	public void updateLocation(final Location location) {
		// Captured as the token of this lookup; the posted check compares it with the field again.
		final LocationCallback cb = callback;
		if (cb == null) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				WeatherText city = null;
				try {
					JSONObject answer = NetworkUtil.requestServer(context, "/locate?lat="
							+ Uri.encode(String.valueOf(location.getLatitude())) + "&lon="
							+ Uri.encode(String.valueOf(location.getLongitude())), requestParam);
					city = NetworkUtil.readCity(answer);
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
				final WeatherText found = city;
				handler.post(new Runnable() {
					public void run() {
						// stop sets callback to null and locate replaces it, so either one
						// happening meanwhile drops this answer.
						if (callback != cb) {
							return;
						}
						if (found != null) {
							cb.onLocationFound(found);
						} else {
							cb.onLocationFailed();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Stops locating; nothing is called back afterwards.
	 */
	public void stop() {
		handler.removeCallbacks(timeout);
		if (provider != null) {
			provider.cancel();
			provider = null;
		}
		callback = null;
	}
}
