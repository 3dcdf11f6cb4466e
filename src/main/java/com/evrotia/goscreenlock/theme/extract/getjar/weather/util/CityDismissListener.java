/*
 * When its dialog is dismissed, cancels the activity's search task and then calls the activity's
 * cancelSearch. If no task exists, it does nothing.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

final class CityDismissListener implements DialogInterface.OnDismissListener {
	final AddCityActivity activity;
	
	CityDismissListener(final AddCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialog) {
		if (activity.searchTask != null) {
			activity.searchTask.cancelSearch();
			activity.cancelSearch();
		}
	}
}
