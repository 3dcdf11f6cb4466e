/*
 * Handles AddCityActivity's asynchronous provider results. A token-5 query shows the cityexists
 * toast if the city is already stored. When an insert completes, the added name is toasted and the
 * activity finishes. The progress indicator is hidden on a match, a read failure, a null cursor
 * and every insert.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class CityQueryHandler2 extends AsyncQueryHandler {
	final AddCityActivity activity;
	
	public CityQueryHandler2(final AddCityActivity activity, final ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(final int token, final Object cookie, final Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		
		switch (token) {
		case 5:
			// This becomes true only when the query returns at least one row.
			boolean cityExists = false;

			if (cursor != null) {
				try {
					if (cursor.getCount() > 0) {
						Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
						activity.dismissProgress();
						cityExists = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.dismissProgress();
				} finally {
					// The close is in finally so the cursor is released whatever happens while its
					// count is read.
					cursor.close();
				}
				if (activity.searchPending && !cityExists) {
					
				}
				
			} else {
				activity.dismissProgress();
			}
			break;

		// Tokens other than 5 are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onInsertComplete(final int token,
			final Object cookie,
			final Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		
		activity.dismissProgress();
		// The cookie must be the inserted WeatherText; its getCityName text names the city in the
		// toast.
		final WeatherText city = (WeatherText) cookie;
		Toast.makeText(activity, activity.getString(R.string.add_city_successfully, city.getCityName()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
