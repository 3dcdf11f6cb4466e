/*
 * Handles the weatherreflush broadcast for WeatherService. An intent with that action but no
 * extras is ignored. The weather_isforce_reflush extra, false when absent, is copied into
 * service.forceRefresh, where WeatherHandler later reads it.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * <br>类描述:天气刷新处理
 */
final class ReflushReceiver extends BroadcastReceiver {
	final WeatherService service;

	/**
	 * @param weatherService
	 */
	ReflushReceiver(WeatherService weatherService) {
		service = weatherService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			String action = intent.getAction();
			if (extras != null) {
				if ("com.evrotia.goscreenlock.theme.extract.getjar.weatherreflush".equals(action)) {

					//是否是强制刷新
					service.forceRefresh = extras.getBoolean("weather_isforce_reflush", false);
					if (service.autoLocate) {
						// Example: with the last update saved at T, a broadcast at T+900001 ms
						// (over fifteen minutes) refreshes and one at T+900000 does not. A failed
						// read returns 1, which makes the age huge and lets the refresh through.
						long lastUpdateTime = WeatherDao.getSavedUpdateTime(service);
						//判断是否已经到刷新时间
						if ((System.currentTimeMillis() - lastUpdateTime > 900000L) || service.forceRefresh) {
							
							// While pendingCount is above 0 a request is in flight, so a second
							// broadcast posts nothing; WeatherHandler lowers the count again.
							if (service.handler != null && service.pendingCount <= 0) {
								service.pendingCount++;
								if (service.handler != null) {
									service.handler.sendEmptyMessage(512);
								}
							}
						}
					} else {
						if (service.forceRefresh) {
							//强制刷新
							if (service.handler != null && service.pendingCount <= 0) {
								service.pendingCount++;
								if (service.handler != null) {
									service.handler.sendEmptyMessage(256);
								}
							}
						}
					}
				}
			}
		}
	}
}
