/*
 * Keeps nine weather settings in a private SharedPreferences file and returns them as a single-row
 * cursor, ignoring the URI and all query arguments. insert stores each supplied column under the
 * column name plus "_key", and query reads the same keys back. Both methods rely on the shared
 * columns array and that suffix; delete and update do nothing.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class MyProvider extends ContentProvider {
	public static final Uri uri = Uri
			.parse("content://com.evrotia.goscreenlock.theme.extract.getjar.util.myprovider");
	/**
	 * Order matters because query fills values by index, so each default below lines up with a
	 * position; for example, index 1 (f_location) defaults to "1".
	 */
	public static final String[] columns = new String[] { "f_tscale", "f_location",
			"f_location_lasttime", "f_cityId", "f_cityName", "f_countryName", "f_stateName",
			"f_timeZone", "f_isManToAuto" };

	private final String preferencesName = "com.evrotia.goscreenlock.theme.extract.getjar.themedate";

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SharedPreferences preferences = getContext().getApplicationContext()
				.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		// Missing keys give "0" for f_tscale, f_location_lasttime and f_isManToAuto, "1" for
		// f_location, and null for the city, country, state and time-zone fields.
		String[] values = new String[columns.length];
		values[0] = preferences.getString(columns[0] + "_key", "0");
		values[1] = preferences.getString(columns[1] + "_key", "1");
		values[2] = preferences.getString(columns[2] + "_key", "0");
		values[3] = preferences.getString(columns[3] + "_key", null);
		values[4] = preferences.getString(columns[4] + "_key", null);
		values[5] = preferences.getString(columns[5] + "_key", null);
		values[6] = preferences.getString(columns[6] + "_key", null);
		values[7] = preferences.getString(columns[7] + "_key", null);
		values[8] = preferences.getString(columns[8] + "_key", "0");
		// One row is returned even before anything was stored, because every column has a default.
		MatrixCursor cursor = new MatrixCursor(columns);
		cursor.addRow(values);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SharedPreferences preferences = getContext().getApplicationContext()
				.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (String column : columns) {
			// Only columns present with non-null values are written, so a partial ContentValues
			// leaves the other settings as they were; each value is cast to String.
			if (values.get(column) != null) {
				editor.putString(column + "_key", (String) values.get(column));
			}
		}
		// commit saves synchronously before insert returns.
		editor.commit();
		// The result is null even after a write, so callers cannot tell from it whether anything
		// was stored.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
