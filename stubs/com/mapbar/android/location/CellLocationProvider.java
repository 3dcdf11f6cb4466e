// A stand-in for the Mapbar location SDK's CellLocationProvider (an outside SDK that is not
// served): it hands on to Android's LocationManager.
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

public class CellLocationProvider {
	private final LocationManager manager;
	private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
	private final LocationListener dispatcher = new LocationListener() {
		public void onLocationChanged(Location location) {
			for (LocationListener l : listeners.toArray(new LocationListener[0])) {
				l.onLocationChanged(location);
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public CellLocationProvider(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void addLocationListener(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void clearLocationListener() {
		listeners.clear();
	}

	/**
	 * Asks the network provider (the GPS when it is off) for updates on the main thread.
	 */
	public void enableLocation() {
		String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		manager.requestLocationUpdates(provider, 0, 0, dispatcher, Looper.getMainLooper());
	}

	public void disableLocation() {
		manager.removeUpdates(dispatcher);
	}
}
