/*
 * Finishes AddChinaCityActivity on any broadcast it is registered for, without reading the
 * intent's action or extras.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
	final AddChinaCityActivity activity;
	
	FinishReceiver(final AddChinaCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
