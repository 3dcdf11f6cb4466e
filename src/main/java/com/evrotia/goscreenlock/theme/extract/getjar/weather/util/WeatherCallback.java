/*
 * Bridges one WeatherClient request to the requester's handler. request builds a client for the
 * given WeatherRecord, passes owner.requestParam and starts it, and the client reports back
 * through the listener methods. Request start, end and failure become empty messages 10, 11 and
 * 12. A loaded record is flattened into a WeatherDataBean holding the current conditions plus one
 * bean per daily entry, and is sent as message 13. While owner.handler is null, each of these
 * messages is dropped.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Message;

import java.util.ArrayList;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.client.WeatherClient;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.client.WeatherListener;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherRecord;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherSummary;

/**
 *	天气回调类
 */
final class WeatherCallback implements WeatherListener {
	private final boolean forced;
	private WeatherRecord result;
	final WeatherRequester owner;

	public WeatherCallback(WeatherRequester owner, WeatherRecord result) {
		this.owner = owner;
		forced = false;
		this.result = result;
	}

	/**
	 * A new client is built on each call and not kept; prepare runs before the parameter is set
	 * and start is called.
	 */
	public final void request() {
		WeatherClient weatherClient = new WeatherClient(owner.context, result,this);
		weatherClient.prepare();
		weatherClient.setRequestParam(owner.requestParam);
		weatherClient.start();
	}

	@Override
	public final void onRequestStart() {
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(10);
		}
	}

	@Override
	public final void onRequestEnd() {
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(11);
		}
	}

	@Override
	public final void onWeatherLoaded(WeatherRecord weatherRecord) {
		// 拼接数据
		final float weatherCurrT = weatherRecord.current.getTemperature();
		final float weatherHighT = weatherRecord.current.getTempHigh();
		final float weatherLowT = weatherRecord.current.getTempLow();
		WeatherDataBean weatherDataBean = new WeatherDataBean();
		weatherDataBean.setmCityId(weatherRecord.cityId);
		weatherDataBean.setmCityName(weatherRecord.city);
		weatherDataBean.setmWeatherType(weatherRecord.current.getCode());
		weatherDataBean.setmWeatherCurrT(weatherCurrT);
		weatherDataBean.setmWeatherHighT(weatherHighT);
		weatherDataBean.setmWeatherLowT(weatherLowT);
		// The build time is taken when the record is parsed; WeatherHandler compares it with one
		// hour to decide whether the data is stale.
		weatherDataBean.setmBuildTime(System.currentTimeMillis());
		ArrayList<WeatherDataBean> forecastList = new ArrayList<WeatherDataBean>();
		for (int i = 0; i < weatherRecord.daily.size(); i++) {
			WeatherDataBean dayBean = new WeatherDataBean();
			// Each daily entry is cast to WeatherSummary, so any other type in daily throws
			// ClassCastException and no message 13 is sent.
			WeatherSummary weatherSummary = (WeatherSummary) weatherRecord.daily.get(i);
			dayBean.setmCityId(weatherRecord.cityId);
			dayBean.setmCityName(weatherRecord.city);
			dayBean.setmWeatherType(weatherSummary.getCode());
			// Forecast beans have no current temperature, so it is 0, and their week date comes
			// from getLow.
			dayBean.setmWeatherCurrT(0);
			dayBean.setmWeatherHighT(weatherSummary.getMaxTemp());
			dayBean.setmWeatherLowT(weatherSummary.getMinTemp());
			dayBean.setWeekDate(weatherSummary.getLow());
			dayBean.setmBuildTime(System.currentTimeMillis());
			forecastList.add(dayBean);
		}
		weatherDataBean.setWeaterThemePreList(forecastList);
		Message msg = Message.obtain();
		msg.obj = weatherDataBean;
		msg.what = 13;
		if (owner.handler != null) {
			owner.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onRequestFailed() {
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(12);
		}
	}
}
