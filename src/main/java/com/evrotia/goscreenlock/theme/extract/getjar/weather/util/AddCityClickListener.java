/*
 * Listener for the add button of the located-city dialog: on click it passes the stored located
 * city to the activity's returnToMain, and does nothing when that city is null.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * 点击对话框按钮的监听器
 * 
 */
final class AddCityClickListener implements DialogInterface.OnClickListener {

	final GpsResultHandler handler;
	final WeatherText result;
	final AddCityActivity activity;

	/**
	 * GpsResultHandler builds one of these for each located-city dialog it shows.
	 */
	AddCityClickListener(GpsResultHandler handler,
			WeatherText location,
			AddCityActivity activity) {
		this.handler = handler;
		result = location;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (result != null)
			activity.returnToMain(result);
	}
}
