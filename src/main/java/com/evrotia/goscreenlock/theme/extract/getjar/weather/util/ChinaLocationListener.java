package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * Turns locator callbacks into messages or retries on the activity, keeping the stage and attempt
 * of the original request for each retry.
 */
final class ChinaLocationListener implements LocationCallback {
	final AddChinaCityActivity activity;
	final int stage;
	final int attempt;
	
	ChinaLocationListener(final AddChinaCityActivity activity, final int stage, final int attempt) {
		this.activity = activity;
		this.stage = stage;
		this.attempt = attempt;
	}

	@Override
	public void onLocationStatus(final int status) {
		// Status 3 stops locating and reports code 2, the timeout. Any other status goes to
		// handleLocateError with 9 as its code.
		if (status == 3) {
			activity.stopLocating();
			activity.locationHandler.sendEmptyMessage(2);
		} else {
			activity.handleLocateError(stage, attempt, 9);
		}
	}

	@Override
	public void onLocationFailed() {
		// Locating is stopped before the failure is posted, so no further fixes arrive after code
		// 3.
		activity.stopLocating();
		activity.locationHandler.sendEmptyMessage(3);
	}

	@Override
	public void onLocationFound(final WeatherText city) {
		// Code 4 carries the found city in obj for the handler to show.
		Message message = Message.obtain();
		message.obj = city;
		message.what = 4;
		activity.locationHandler.sendMessage(message);
	}

	@Override
	public void onLocationError(final int errorCode) {
		// The locator's error code is passed straight to the retry.
		activity.handleLocateError(stage, attempt, errorCode);
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.locator.updateLocation(location);
	}
}
