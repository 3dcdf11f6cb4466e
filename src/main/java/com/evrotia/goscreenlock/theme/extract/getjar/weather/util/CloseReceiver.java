/*
 * Broadcast receiver that finishes AddCityActivity whenever any broadcast it is registered for
 * arrives. The intent itself is never read.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
	final AddCityActivity activity;
	
	CloseReceiver(final AddCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
