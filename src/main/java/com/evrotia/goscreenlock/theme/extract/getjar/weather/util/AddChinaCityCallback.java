/*
 * Maps the outcomes of a city search to codes posted on the activity's messageHandler. A result
 * node is sent as 2, an empty result as 3, no network as 4 and a server error as 1.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;

final class AddChinaCityCallback implements CitySearchCallback {
	final AddChinaCityActivity activity;
	
	AddChinaCityCallback(final AddChinaCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityListLoaded(final WeatherNode result) {
		// A node with no children is treated as an empty result (code 3), so code 2 always carries
		// at least one child.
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
