/*
 * TimerTask holding the WeatherService directly, where HourlyUpdateTask reaches it through
 * WeatherHandler; each run posts 512 when autoLocate is on, else 256, and nothing while the
 * handler is null.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import java.util.TimerTask;

/**
 * 更新服务显示天气
 *
 */
final class ServiceUpdateTask extends TimerTask {
	final WeatherService service;

	/**
	 * @param weatherService
	 */
	ServiceUpdateTask(WeatherService weatherService) {
		service = weatherService;
	}

	@Override
	public final void run() {
		if (service.handler != null) {
			if (!service.autoLocate) {
				// 按当前城市刷新天气
				service.handler.sendEmptyMessage(256);
			} else {
				// 重新定位
				service.handler.sendEmptyMessage(512);
			}
		}
	}
}
