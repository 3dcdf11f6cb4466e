/*
 * Runs PopularcityActivity's add-city flow in two asynchronous steps. First a query with token 1
 * runs, whose cookie is the chosen WeatherText. If that query returns no rows and
 * activity.addingCity is set, an insert into DatabaseContentProvider.weatherInfoInsertUri follows,
 * carrying the same token and cookie. When rows come back, the city-exists toast is shown and
 * changeBar is called. onInsertComplete then saves the city through WeatherDao and closes the
 * page, so the query's cookie has to be a WeatherText.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * <br>功能简述:当前页面异步任务处理
 */
final class CityQueryHandler extends AsyncQueryHandler {
	final PopularcityActivity activity;

	/**
	 * @param cr
	 */
	public CityQueryHandler(PopularcityActivity activity, ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	/**
	 * <br>功能简述:查询结束
	 * @param token
	 * @param cookie
	 * @param cursor
	 */
	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		switch (token) {
			case 1:
				// A null cursor only restores the bar through changeBar, and no insert follows.
				if (cursor != null) {
					boolean cityNameExists = false;
					try {
						if (cursor.getCount() > 0) {
							Toast
									.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT)
									.show();
							activity.changeBar();
							cityNameExists = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						activity.changeBar();
					} finally {
						cursor.close();
					}
					if (activity.addingCity && !cityNameExists) {
						WeatherText city = (WeatherText) cookie;
						ContentValues values = new ContentValues();
						values.put("cityId", city.getCityId());
						values.put("cityName", city.getCityName());
						values.put("stateName", city.getStateName());
						values.put("countryName", city.getCountryName());
						values.put("timeZone", city.getTimeZone());
						startInsert(token, city, DatabaseContentProvider.weatherInfoInsertUri, values);
					}
				} else {
					activity.changeBar();
				}
				break;
			default:
				break;
		}
		return;
	}

	/**
	 * <br>功能简述:插入完成后调用此方法
	 * @param token
	 * @param cookie
	 * @param uri
	 */
	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		// The cookie must be the WeatherText given with the insert, because its date field fills
		// the success text. It becomes the weather city, and the page returns result code 0 and closes.
		super.onInsertComplete(token, cookie, uri);
		activity.changeBar();
		WeatherText city = (WeatherText) cookie;
		WeatherDao.saveCity(activity, city);
		Toast toast = Toast.makeText(activity, activity.getString(
				R.string.add_city_successfully, city.getCityName()),
				Toast.LENGTH_SHORT);
		toast.show();
		activity.setResult(0, new Intent());
		activity.finish();
	}
}
