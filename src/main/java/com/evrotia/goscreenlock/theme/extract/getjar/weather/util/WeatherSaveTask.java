package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherRecord;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * 异步请求城市天气的任务
 *
 */
final class WeatherSaveTask implements Runnable {
	final WeatherRequester owner;
	final WeatherText city;

	WeatherSaveTask(WeatherRequester owner, WeatherText city) {
		this.owner = owner;
		this.city = city;
	}

	/**
	 * Runs off the main thread. The record takes the city's name and id fields in that
	 * order.
	 */
	@Override
	public final void run() {
		WeatherRecord weather = new WeatherRecord(city.getCityName(), city.getCityId());
		new WeatherCallback(owner, weather).request();
	}
}
