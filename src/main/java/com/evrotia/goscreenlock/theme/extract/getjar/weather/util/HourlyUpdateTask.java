/*
 * TimerTask that WeatherHandler schedules hourly after weather loads; each run posts 512
 * (relocate) or 256 (refresh the current city) to the service handler according to autoLocate, and
 * posts nothing while that handler is null.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import java.util.TimerTask;

/**
 * 在{WeatherService}中运行的一个任务
 */
final class HourlyUpdateTask extends TimerTask {
	final WeatherHandler handler;

	/**
	 * @param weatherHandler
	 */
	HourlyUpdateTask(WeatherHandler weatherHandler) {
		handler = weatherHandler;
	}

	@Override
	public final void run() {
		if (handler.service.handler != null) {
			if (!handler.service.autoLocate) {
				// 按当前城市刷新天气
				handler.service.handler.sendEmptyMessage(256);
			} else {
				// 重新定位
				handler.service.handler.sendEmptyMessage(512);
			}
		}
	}
}
