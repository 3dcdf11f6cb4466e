/*
 * Base class for fix sources. It holds the context and the LocationFinder it reports to.
 * Subclasses start a request in requestLocation, tell the finder through finishRequest when the
 * request ends, and stop working on cancel.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location;

import android.content.Context;

/**
 * A source of fixes for LocationFinder.
 */
public abstract class LocationProvider {
	protected Context context;
	/**
	 * The finder whose request this provider serves; told through finishRequest when it ends.
	 */
	protected LocationFinder pendingRequest;

	public LocationProvider(Context context, LocationFinder pendingRequest) {
		this.context = context;
		this.pendingRequest = pendingRequest;
	}

	public abstract void cancel();

	/**
	 * Starts a request; the fix or the error goes to callback.
	 */
	public abstract boolean requestLocation(int operateType, LocationCallback callback);
}
