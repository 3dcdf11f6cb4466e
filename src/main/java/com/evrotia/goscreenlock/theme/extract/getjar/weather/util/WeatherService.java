/*
 * Background service that refreshes weather and broadcasts each outcome. onCreate builds the
 * handler, store and requester, registers the refresh-broadcast receiver and starts an hourly
 * timer task. Each start command posts a request message to the handler, and results go out
 * through notifyWeatherResult.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.format.DateUtils;

import java.util.Timer;
import java.util.TimerTask;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * Keeps the weather of the saved city (or, in auto-locate mode, of the located one) and tells
 * the lock-screen host each result: a broadcast ACTION_WEATHER_RESULT with the extras "success"
 * (boolean), "code" (String), "city" (String), "type" (int), "curr", "high", "low" (float) and
 * "preivew" (byte[], the key WeatherView.setPreviewData reads).
 */
public class WeatherService extends Service {
	public static final String ACTION_WEATHER_RESULT = "com.evrotia.goscreenlock.theme.extract.getjar.weather_result";

	WeatherHandler handler;
	WeatherRequester weatherRequester;
	WeatherText currentCity;
	/**
	 * null until a first weather is held; onStartCommand tests it to count a pending answer.
	 */
	WeatherDataBean weatherData;
	WeatherStore weatherStore;
	Timer timer;
	TimerTask timerTask;
	boolean autoLocate;
	boolean forceRefresh;
	boolean keepSchedule;
	boolean refreshPending;
	int pendingCount;
	private ReflushReceiver reflushReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new WeatherHandler(this);
		weatherStore = new WeatherStore(this);
		weatherRequester = new WeatherRequester(this, handler, NetworkUtil.getRequestParam(this));
		reflushReceiver = new ReflushReceiver(this);
		registerReceiver(reflushReceiver, new IntentFilter("com.evrotia.goscreenlock.theme.extract.getjar.weatherreflush"));
		timer = new Timer();
		timerTask = new ServiceUpdateTask(this);
		// The first run comes one hour after creation, then one every hour; an immediate request
		// comes from a start command.
		timer.schedule(timerTask, DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS);
	}

	/**
	 * Each start takes the mode (1: auto-locate) and the city from WeatherDao and asks for their
	 * weather. Until a first weather has come, the host waits for it as for a refresh, so that a
	 * failure is told too.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		autoLocate = WeatherDao.getSavedMode(this) == 1;
		if (weatherData == null && pendingCount <= 0) {
			// Raised to at most 1 here: a second start before any weather sees pendingCount 1 and
			// leaves it, so repeated starts wait for one answer.
			pendingCount++;
		}
		if (autoLocate) {
			// Auto mode posts message 512 without a city; otherwise message 4 carries the saved
			// city as its obj.
			handler.sendEmptyMessage(512);
		} else {
			handler.sendMessage(handler.obtainMessage(4, WeatherDao.getSavedCity(this)));
		}
		// Asks the system to recreate the service after it is killed; the new start reads the
		// saved mode and city again, since the intent is not used.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Undoes onCreate in turn: it unregisters the receiver, cancels the hourly timer and
		// cancels the requester.
		unregisterReceiver(reflushReceiver);
		if (timer != null) {
			timer.cancel();
		}
		weatherRequester.cancel();
		handler = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started only and offers no binding interface.
		return null;
	}

	void notifyWeatherResult(boolean success, String code, String city, int type, float curr, float high,
			float low, byte[] preview) {
		Intent intent = new Intent(ACTION_WEATHER_RESULT);
		intent.putExtra("success", success);
		intent.putExtra("code", code);
		intent.putExtra("city", city);
		intent.putExtra("type", type);
		intent.putExtra("curr", curr);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("preivew", preview);
		// An implicit broadcast to every receiver registered for the action; all extras are set
		// even on failure, with whatever values the caller passes.
		sendBroadcast(intent);
	}
}
