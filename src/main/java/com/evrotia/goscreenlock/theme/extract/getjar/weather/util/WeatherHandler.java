/*
 * Message loop for WeatherService that turns timer, broadcast and requester messages into work.
 * 512 starts a fresh locate and saves the time in column 2, and 256 refetches weather for
 * currentCity. 4 adopts a located city and decides whether to fetch, and 13 stores and publishes
 * loaded weather, then resets the hourly timer. The listed codes from 2 to 12 report a failed
 * result. pendingCount counts outstanding work: callers raise it, and it drops by one for each
 * message other than 512 and 256.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import java.util.Timer;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * 天气服务的消息处理
 */
final class WeatherHandler extends Handler {
	final WeatherService service;

	/**
	 * 
	 * @param service
	 */
	WeatherHandler(WeatherService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (512 == msg.what) {
			if (service.weatherRequester != null) {
				service.weatherRequester.locate();
				// 记录本次刷新时间
				ContentValues values = new ContentValues();
				// The time is saved as soon as locate starts, not when it succeeds, so
				// ReflushReceiver's fifteen-minute check counts from the attempt.
				values.put(MyProvider.columns[2], "" + System.currentTimeMillis());
				service.getContentResolver().insert(MyProvider.uri, values);
			}
		} else if (256 == msg.what) {
			if (service.weatherRequester != null&&service.currentCity!=null) {
				service.weatherRequester.fetchWeatherFor(service.currentCity);
			}
		} else {
			switch (msg.what) {
			case 3:
			case 5:
			case 6:
			case 7:
			case 2:
			case 9:
			case 10:
			case 11:
			case 12:
				// A failure is reported only while pendingCount is above 0, for example after
				// ReflushReceiver raised it; a timer-posted run that leaves the count at 0 reports
				// nothing.
				if (service.pendingCount > 0) {
					service.notifyWeatherResult(false, "" + msg.what, null, 0, 0.0F, 0.0F, 0.0F, null);
				}

				break;
			case 4:
				service.currentCity = (WeatherText) msg.obj;
				// Fetch when there is no data, the data is older than one hour, the
				// city id differs ignoring case, or a forced refresh was asked for.
				if (service.currentCity != null && (service.weatherData == null
						|| System.currentTimeMillis() - service.weatherData.getmBuildTime() > DateUtils.HOUR_IN_MILLIS
						|| !service.currentCity.getCityId().equalsIgnoreCase(service.weatherData.getmCityId())
						|| service.forceRefresh)) {
					service.forceRefresh = false; 
					if (service.weatherData == null) {
						service.weatherData = new WeatherDataBean();
					}
					service.weatherData.setmCityId(service.currentCity.getCityId());
					service.weatherData.setmCityName(service.currentCity.getCityName());
					// This raise balances the decrement at the end of this call, so the count
					// stays above 0 until the fetch's own messages arrive: 1 becomes 2 here and 1
					// after the decrement.
					if (service.pendingCount > 0) {
						service.pendingCount++;
					}
					service.weatherRequester.fetchWeatherFor(service.currentCity);
					break;
				}
				// Reached only when no fetch was needed; with auto-located data under an hour old,
				// a pending refresh flag is cleared.
				if (service.refreshPending && service.weatherData != null && service.autoLocate
						&& System.currentTimeMillis() - service.weatherData.getmBuildTime() <= DateUtils.HOUR_IN_MILLIS) {
					service.refreshPending = false;
				}
				break;
			case 13:
				service.forceRefresh = false;
				WeatherDao.saveStatus(service, 0);
				WeatherDataBean resultData = (WeatherDataBean) msg.obj;
				if (service.weatherData == null) {
					service.weatherData = new WeatherDataBean();
					service.weatherData.setmCityId(resultData.getmCityId());
					service.weatherData.setmCityName(resultData.getmCityName());
				}
				service.weatherData.setmCityId(resultData.getmCityId());
				service.weatherData.setmCityName(resultData.getmCityName());
				service.weatherData.setmWeatherType(resultData.getmWeatherType());
				service.weatherData.setmWeatherCurrT(resultData.getmWeatherCurrT());
				service.weatherData.setmWeatherHighT(resultData.getmWeatherHighT());
				service.weatherData.setmWeatherLowT(resultData.getmWeatherLowT());
				service.weatherData.setmBuildTime(resultData.getmBuildTime());
				service.weatherData.setWeaterThemePreList(resultData.getWeaterThemePreList());
				service.weatherStore.save(service.weatherData);
				service.notifyWeatherResult(true, "" + msg.what, service.weatherData.getmCityName(),
						service.weatherData.getmWeatherType(), service.weatherData.getmWeatherCurrT(),
						service.weatherData.getmWeatherHighT(), service.weatherData.getmWeatherLowT(),
						service.weatherData.getWeatherPreByteArray());
				// Unless keepSchedule is set, the old timer is replaced by a new HourlyUpdateTask
				// first run an hour from now, so the next automatic refresh counts from this load.
				// If the old timer is null, cancel throws and the catch skips the rescheduling.
				if (!service.keepSchedule) {
					try {
						service.timer.cancel();
						service.timerTask.cancel();
						service.timer = null;
						service.timerTask = null;

						service.timer = new Timer();
						service.timerTask = new HourlyUpdateTask(this);
						service.timer.schedule(service.timerTask, DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			// Runs for every code handled in this switch, unknown ones included, and never takes
			// the count below 0.
			if (service.pendingCount > 0) {
				service.pendingCount--;
			}
		}

	}
}
