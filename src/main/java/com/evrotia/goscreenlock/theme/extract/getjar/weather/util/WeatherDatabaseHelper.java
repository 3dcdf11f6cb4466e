/*
 * Opens weather.db at schema version 1 and creates the single weather table on first use; the
 * type, temperature, build-time and preview columns hold a city's last weather.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The weather database of DatabaseContentProvider: table tb_weather_info, one row a city, with
 * the city as WeatherText carries it (cityId, cityName, stateName, countryName, timeZone) and its
 * last weather (WeatherStore).
 */
public class WeatherDatabaseHelper extends SQLiteOpenHelper {

	public WeatherDatabaseHelper(Context context) {
		super(context, "weather.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file is new, so edits here don't reach
		// an existing database.
		db.execSQL("CREATE TABLE tb_weather_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, cityId TEXT,"
				+ " cityName TEXT, stateName TEXT, countryName TEXT, timeZone TEXT, type INTEGER,"
				+ " nowTemp REAL, highTemp REAL, lowTemp REAL, buildTime INTEGER, preview BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
