/*
 * Wraps the mapbar CellLocationProvider as a LocationProvider. requestLocation stores the callback
 * and checks for a connected network and, through NetworkUtil, for enabled location. If both pass,
 * it registers this object as listener and enables the provider. onLocationChanged finishes the
 * pending LocationFinder request, reports the fix or error 5, then clears the listener and
 * disables the provider. cancel only sets a flag that silences that report; the provider is still
 * detached on its next callback.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location.celllocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationFinder;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationProvider;
import com.mapbar.android.location.CellLocationProvider;

/**
 * Wrapper of mapbar CellLocationProvider for the location service
 *
 */
public final class CellLocator extends LocationProvider 
							implements LocationListener{
	
	/**
	 * CellLocationProvider to request location
	 */
	private CellLocationProvider provider;
	/**
	 *  response
	 */
	private LocationCallback callback;
	/**
	 * If operation has been cancelled
	 */
	private boolean cancelled = false;
	
	public CellLocator(Context context, LocationFinder pendingRequest) {
		super(context, pendingRequest);
	}

	/**
	 * Cancel the building of location
	 */
	@Override
	public final void cancel() {
		cancelled = true;
	}
	
	/**
	 * Requests the location
	 */
	@Override
	public final boolean requestLocation(int operateType, LocationCallback cb) {
		  
		  // Stored first because both early error paths below report through it.
		  callback = cb;
		  boolean ret = false;
		  boolean isOnline = false;
		  
		  // check if online
		  if (context != null) {
			  ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			  if (cm != null) {
				  NetworkInfo info = cm.getActiveNetworkInfo();
				  if (info != null && info.isConnected()) {
					  isOnline = true;
				  }
			  }
		  }
		  
		  // Offline: the pending request is finished and error 7 is reported at once; this is the
		  // only path that returns false.
		  if (!isOnline) {
			  // no computed location
			  pendingRequest.finishRequest();
			  callback.onLocationError(7);
			  return false;
		  }
		  
		  if (operateType == 3) {
			  
		  } else if (operateType == 2) {
			  
		  }
		  
		  // check if cell locator enabled
		  if (NetworkUtil.isLocationEnabled(context)) {
			  // Created on first use and reused by later requests on this instance.
			  if (provider == null) {
				  provider = new CellLocationProvider(context);
			  }

			  // register listener and request location
			  provider.addLocationListener(this);
	          provider.enableLocation();
	          ret = true;
		  } else {
			  // location service not started
			  pendingRequest.finishRequest();
			  callback.onLocationError(5);
			  // Disabled location also reports error 5 immediately, yet still returns true.
			  ret = true;
		  }
		  return ret;
	 }

	/*****
	 * Location from CellLocationProvider
	 * or error responses from Android service
	 */
	public final void onLocationChanged(Location location) {
		  if (!cancelled) {
			  pendingRequest.finishRequest();
			  if (location != null) {
				  callback.onLocationChanged(location);
			  } else {
				  callback.onLocationError(5);
			  }
			  
		  }
		  
		  // Runs even when cancelled, detaching the listener and switching updates off after every
		  // callback; a new request registers both again.
		  provider.clearLocationListener();
		  provider.disableLocation();
	 }
	public final void onStatusChanged(String provider,
			int status, Bundle extras) {
	}
	public final void onProviderEnabled(String provider) {
	}
	public final void onProviderDisabled(String provider) {
	}
}
