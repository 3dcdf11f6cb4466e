/*
 * Static helpers that read and write the weather settings row behind MyProvider.uri through the
 * ContentResolver. Each getter queries the whole row and reads one column of MyProvider.columns by
 * index from the first row, then parses it. It returns a default when the query gives null or
 * reading or parsing throws, and closes the cursor in finally either way. The writers insert a
 * ContentValues holding only the columns they set.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * <br>类描述:负责天气配置保存
 */
public final class WeatherDao {

	/**
	 * 天气刷新模式
	 * @param context
	 * @return 刷新模式
	 */
	public static int getSavedMode(Context context) {
		int result = 0;
		Cursor cursor = context.getContentResolver().query(MyProvider.uri, null, null, null, null);
		try {
			if (cursor != null) {
				// Default 0 covers a null cursor and any exception; an empty cursor makes the read
				// throw, which the catch also turns into 0.
				cursor.moveToFirst();
				String mode = cursor.getString(cursor.getColumnIndex(MyProvider.columns[0]));
				// parseInt on a null value or text like "1.5" throws NumberFormatException, which
				// is caught below and keeps 0.
				result = Integer.parseInt(mode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	/**
	 * 得到保存的的刷新时间间隔
	 */

	public static int getSavedInterval(Context context) {
		// Defaults to 1 when there is no row or the read fails; column 1 holds the interval as
		// text, so "3" gives 3.
		int result = 1;
		Cursor cursor = context.getContentResolver().query(MyProvider.uri, null, null, null, null);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String interval = cursor.getString(cursor.getColumnIndex(MyProvider.columns[1]));
					result = Integer.parseInt(interval);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	/**
	 * 读取保存的天气状态字段，默认为1
	 */
	public static int getSavedStatus(Context context) {
		// Column 8 is the status written by saveStatus; WeatherHandler stores 0 after a successful
		// load, and 1 comes back when nothing readable is stored.
		int result = 1;
		Cursor cursor = context.getContentResolver().query(MyProvider.uri, null, null, null, null);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String status = cursor.getString(cursor.getColumnIndex(MyProvider.columns[8]));
					result = Integer.parseInt(status);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 最后一次请求的时间
	 * @param context
	 * @return 保存的时间，读取失败时为1
	 */
	public static long getSavedUpdateTime(Context context) {
		// A failed read returns 1 ms after the epoch, so callers such as ReflushReceiver treat the
		// last update as very old and refresh.
		long result = 1;
		Cursor cursor = context.getContentResolver().query(MyProvider.uri, null, null, null, null);
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				String time = cursor.getString(cursor.getColumnIndex(MyProvider.columns[2]));
				result = Long.parseLong(time);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 获取城市
	 * @param context
	 */
	public static WeatherText getSavedCity(Context context) {
		// Columns 3 to 7 hold city id, city name, country name, state name and time zone. saveCity
		// writes the same columns.
		Cursor cursor = context.getContentResolver().query(MyProvider.uri, null, null, null, null);
		WeatherText result = new WeatherText();
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				result.setCityId(cursor.getString(cursor.getColumnIndex(MyProvider.columns[3])));
				result.setCityName(cursor.getString(cursor.getColumnIndex(MyProvider.columns[4])));
				result.setCountryName(cursor.getString(cursor.getColumnIndex(MyProvider.columns[5])));
				result.setStateName(cursor.getString(cursor.getColumnIndex(MyProvider.columns[6])));
				result.setTimeZone(cursor.getString(cursor.getColumnIndex(MyProvider.columns[7])));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// A missing or blank city id means no saved city, so null is returned even when the other
		// fields were read.
		if ((result.getCityId() == null) || (result.getCityId().trim().length() <= 0)) {
			result = null;
		}
		return result;
	}

	/**
	 * 保存城市
	 * @param context
	 * @param city
	 */
	public static void saveCity(Context context, WeatherText city) {
		// Only columns 3 to 7 are put, in the same order getSavedCity reads them; a null city id
		// stored here makes getSavedCity return null.
		ContentValues values = new ContentValues();
		values.put(MyProvider.columns[3], city.getCityId());
		values.put(MyProvider.columns[4], city.getCityName());
		values.put(MyProvider.columns[5], city.getCountryName());
		values.put(MyProvider.columns[6], city.getStateName());
		values.put(MyProvider.columns[7], city.getTimeZone());
		context.getContentResolver().insert(MyProvider.uri, values);
	}

	/**
	 * 保存更新状态字段
	 * @param context
	 * @param status
	 */
	public static void saveStatus(Context context, int status) {
		ContentValues values = new ContentValues();
		// Appending "" stores the number as text, so 0 becomes "0", which getSavedStatus parses
		// back.
		values.put(MyProvider.columns[8], status + "");
		context.getContentResolver().insert(MyProvider.uri, values);
	}
}
