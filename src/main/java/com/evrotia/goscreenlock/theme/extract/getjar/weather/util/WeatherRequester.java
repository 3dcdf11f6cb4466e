/*
 * Entry point for locating the device and fetching weather; every outcome is posted as a message
 * to the handler given at construction. locate starts stage 0, attempt 1, with timeout 15, and
 * each attempt gets its own RequesterLocationCallback, which passes errors to retryLocation.
 * fetchWeatherFor starts a new thread running WeatherSaveTask on each call.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.Context;
import android.os.Handler;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationFinder;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

public final class WeatherRequester {
	LocationFinder locationFinder;
	Handler handler;
	Context context;
	String requestParam;

	public WeatherRequester(Context context, Handler handler, String requestParam) {
		this.context = context;
		this.handler = handler;
		this.requestParam = requestParam;
		locationFinder = new LocationFinder(context, this.requestParam);
	}

	public final void locate() {
		requestLocation(0, 1, 15);
	}

	final void requestLocation(int stage, int attempt, int timeout) {
		locationFinder.locate(stage, attempt, timeout, new RequesterLocationCallback(this, stage, attempt));
	}

	public final void fetchWeatherFor(final WeatherText city) {
		new Thread(new WeatherSaveTask(this, city)).start();
	}
	public final void cancel()
	{
		if (this.locationFinder != null) {
			this.locationFinder.stop();
		}
	}

	// 定位失败后按尝试次数重试，第三次仍失败则通知失败
	static void retryLocation(WeatherRequester requester, int stage,
			int attempt, int errorCode) {
		// Example: attempt 1 failing with code 4 retries as stage 1, attempt 2, timeout 15.
		// Attempt 2 failing with code 1 keeps the stage and moves to attempt 3 with timeout 50.
		// Any other attempt value does nothing.
		switch (attempt) {
		case 1:
			if ((errorCode != 6) && (errorCode != 7)) {
				requester.requestLocation(attempt, 2, 15);
			}
			else {
				requester.requestLocation(stage, 2, 15);
			}
			return;
		case 2:
			if ((errorCode != 2) && (errorCode != 1)) {
				requester.requestLocation(attempt, 3, 50);
			}
			else {
				requester.requestLocation(stage, 3, 50);
			}
			return;
		case 3:
			if (requester.handler != null) {
				requester.handler.sendEmptyMessage(5);
			}
			return;
		}
	}
}
