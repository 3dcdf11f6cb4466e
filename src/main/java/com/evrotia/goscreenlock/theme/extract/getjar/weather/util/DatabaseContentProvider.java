/*
 * Exposes the tb_weather_info SQLite table through three URIs, each allowing one operation: the
 * bare table path for queries, the "/0" path for inserts and the "/1" path for deletes. onCreate
 * opens the database once into a shared field. query, insert and delete check that field for null,
 * so a failed open gives a null cursor, a null URI or a zero count. An insert URI that matches no
 * code is returned unchanged without writing; update and getType do nothing.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class DatabaseContentProvider extends ContentProvider {
	private static final UriMatcher uriMatcher;
	private static final String AUTHORITY = "com.evrotia.goscreenlock.theme.extract.getjar.weather.util.provider";
	private static final int WEATHER_INFO_CODE = 100;
	private static final String PATH_WEATHER_INFO = "tb_weather_info";

	private static final int INSERT_WEATHER_INFO_CODE = 101;
	/**
	 * The "/0" suffix keeps insert URIs distinct from the query URI, so passing the plain table
	 * URI to insert writes no row.
	 */
	private static final String PATH_INSERT_WEATHER_INFO = PATH_WEATHER_INFO + "/0";

	private static final int DELETE_WEATHER_INFO_CODE = 102;
	/**
	 * The "/1" suffix works the same way for delete: only this URI removes rows.
	 */
	private static final String PATH_DELETE_WEATHER_INFO = PATH_WEATHER_INFO + "/1";

	private WeatherDatabaseHelper dbHelper = null;
	/**
	 * Set once in onCreate and left null if opening throws, which turns every later operation into
	 * a no-op.
	 */
	private SQLiteDatabase database = null;

	// 添加uri到UriMatcher中
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, PATH_WEATHER_INFO, WEATHER_INFO_CODE);
		uriMatcher.addURI(AUTHORITY, PATH_INSERT_WEATHER_INFO, INSERT_WEATHER_INFO_CODE);
		uriMatcher.addURI(AUTHORITY, PATH_DELETE_WEATHER_INFO, DELETE_WEATHER_INFO_CODE);
	}

	/**
	 * These public URIs are built from the same authority and paths registered above, so callers
	 * match the codes without spelling the paths.
	 */
	public static final Uri weatherInfoUri = Uri.parse("content://" + AUTHORITY + "/" + PATH_WEATHER_INFO);
	public static final Uri weatherInfoInsertUri = Uri.parse("content://" + AUTHORITY + "/" + PATH_INSERT_WEATHER_INFO);
	public static final Uri weatherInfoDeleteUri = Uri.parse("content://" + AUTHORITY + "/" + PATH_DELETE_WEATHER_INFO);

	@Override
	public boolean onCreate() {
		dbHelper = new WeatherDatabaseHelper(getContext());
		try {
			// A failure is only logged, and onCreate still returns true, so the provider keeps
			// running with a null database.
			database = dbHelper.getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
		case WEATHER_INFO_CODE: {
			if (database != null) {
				// The URI path doubles as the table name, and groupBy and having are always null.
				cursor = database.query(PATH_WEATHER_INFO, projection, selection, selectionArgs,
						null, null, sortOrder);
			}
			break;
		}
		default:
			break;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uri == null || values == null)
			return null;

		// Unmatched uris are returned unchanged
		switch (uriMatcher.match(uri)) {
		case INSERT_WEATHER_INFO_CODE: {
			if (database == null) {
				// Null tells the caller nothing was written; on success the request URI comes back
				// as is, and the row id from insert is dropped.
				uri = null;
			} else {
				database.insert(PATH_WEATHER_INFO, null, values);
			}
			break;
		}
		default:
			break;
		}

		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case DELETE_WEATHER_INFO_CODE: {
			if (database != null) {
				// A null selection removes every row in the table, as SQLiteDatabase.delete does.
				count = database.delete(PATH_WEATHER_INFO, selection, selectionArgs);
			}
			break;
		}

		default:
			break;
		}

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
