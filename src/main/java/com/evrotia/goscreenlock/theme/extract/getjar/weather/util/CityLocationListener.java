/*
 * Relays locator callbacks for AddCityActivity. A found city goes to locationHandler as code 4
 * with the WeatherText, a failure goes as code 3, and a status of 3 goes as code 2. Errors and
 * other statuses go to retryLocation along with this listener's stage and attempt. Location
 * updates are forwarded to the activity's locationFinder.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class CityLocationListener implements LocationCallback {
	final AddCityActivity activity;
	/**
	 * The stage and attempt of the request this listener serves; both are passed back unchanged to
	 * retryLocation.
	 */
	final int stage;
	final int attempt;
	
	CityLocationListener(final AddCityActivity activity, final int stage, final int attempt) {
		this.activity = activity;
		this.stage = stage;
		this.attempt = attempt;
	}

	@Override
	public void onLocationStatus(final int status) {
		// Status 3 posts code 2; other statuses go to retryLocation with 2.
		if (status == 3) {
			activity.locationHandler.sendEmptyMessage(2);
		} else {
			activity.retryLocation(stage, attempt, 2);
		}
	}

	@Override
	public void onLocationFailed() {
		activity.locationHandler.sendEmptyMessage(3);
	}

	@Override
	public void onLocationFound(final WeatherText city) {
		Message message = Message.obtain();
		message.obj = city;
		message.what = 4;
		activity.locationHandler.sendMessage(message);
	}

	@Override
	public void onLocationError(final int errorCode) {
		activity.retryLocation(stage, attempt, errorCode);
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.locationFinder.updateLocation(location);
	}
}
