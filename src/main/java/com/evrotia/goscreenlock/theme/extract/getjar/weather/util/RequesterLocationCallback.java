/*
 * Receives the results of one locating attempt for WeatherRequester. It remembers the stage and
 * attempt that started it, so retryLocation can choose the next attempt. A found city goes to the
 * requester's handler as message 4 with the WeatherText in obj. Location updates are passed on to
 * the LocationFinder, and errors retry through retryLocation with their failure code.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * <br>功能简述:位置信息回调类
 */
final class RequesterLocationCallback implements LocationCallback {
	final WeatherRequester owner;
	final int stage;
	final int attempt;

	RequesterLocationCallback(WeatherRequester owner, int stage,
			int attempt) {
		this.owner = owner;
		this.stage = stage;
		this.attempt = attempt;
	}

	@Override
	public final void onLocationStatus(final int status) {
		// Status 3 stops locating with message 2. Any other status retries as code 2, which on
		// attempt 2 keeps the current stage.
		if (status == 3) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(2);
			}
		} else {
			WeatherRequester.retryLocation(owner, stage, attempt, 2);
		}
	}

	@Override
	public final void onLocationFailed() {
		// A failure sends message 3 and does not retry.
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(3);
		}
	}

	@Override
	public final void onLocationFound(final WeatherText city) {
		// WeatherHandler's case 4 reads obj as the new current city, so obj must be the
		// WeatherText.
		Message msg = Message.obtain();
		msg.obj = city;
		msg.what = 4;
		if (owner.handler != null) {
			owner.handler.sendMessage(msg);
		}
	}
	@Override
	public final void onLocationError(final int failureCode) {
		WeatherRequester.retryLocation(owner, stage, attempt, failureCode);
	}

	@Override
	public final void onLocationChanged(final Location location) {
		owner.locationFinder.updateLocation(location);
	}
}
