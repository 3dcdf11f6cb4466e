/*
 * Reports the outcome of a city search to the AddCityActivity's messageHandler as a message code.
 * Code 2 carries the result node, 3 means nothing was found, 4 means no network and 1 means a
 * server error.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;

final class AddCityCallback implements CitySearchCallback {
	final AddCityActivity activity;
	
	AddCityCallback(final AddCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityListLoaded(final WeatherNode result) {
		// A node with no children takes the same path as onEmptyResult, so any message with code 2
		// has a non-empty child list.
		if (!result.getChildren().isEmpty()) {
			Message message = new Message();
			message.what = 2;
			message.obj = result;
			activity.messageHandler.sendMessage(message);
		} else {
			activity.messageHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onNoNetwork() {
		activity.messageHandler.sendEmptyMessage(4);
	}

	@Override
	public void onServerError() {
		activity.messageHandler.sendEmptyMessage(1);
	}

	@Override
	public void onEmptyResult() {
		activity.messageHandler.sendEmptyMessage(3);
	}
}
