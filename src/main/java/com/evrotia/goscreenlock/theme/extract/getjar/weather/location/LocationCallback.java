package com.evrotia.goscreenlock.theme.extract.getjar.weather.location;

import android.location.Location;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * Answers of LocationFinder and its providers. All are called on the main thread.
 */
public interface LocationCallback {

	/**
	 * A status of the request; 3 means no fix came within the timeout.
	 */
	void onLocationStatus(int status);

	/**
	 * The fix could not be turned into a city (the city server failed).
	 */
	void onLocationFailed();

	/**
	 * The city of the fix.
	 */
	void onLocationFound(WeatherText city);

	/**
	 * The provider could not locate: 7 offline, 5 location off or no location.
	 */
	void onLocationError(int errorCode);

	/**
	 * A fix from the provider; the receiver hands it to LocationFinder.updateLocation.
	 */
	void onLocationChanged(Location location);
}
