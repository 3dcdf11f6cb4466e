/*
 * Receives the activity's asynchronous content-provider results. A token-1 query checks whether
 * the city in a CityActionRequest cookie is already stored. If it is, a cityexists toast is shown
 * and the loading indicator is hidden; a null cursor or a read failure also hides the indicator.
 * When an insert completes, the indicator is hidden, the city name is toasted and the activity
 * finishes.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class ChinaCityQueryHandler extends AsyncQueryHandler {
	final AddChinaCityActivity activity;
	
	public ChinaCityQueryHandler(final AddChinaCityActivity activity, final ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		
		switch (token) {
		case 1:
			CityActionRequest request = (CityActionRequest) cookie;
			// This becomes true only when the query returns at least one row.
			boolean cityExists = false;
			WeatherText city = request.city;
			if (cursor != null) {
				try {
					if (cursor.getCount() > 0) {
						Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
						AddChinaCityActivity.dismissLoading(activity);
						cityExists = true;
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					AddChinaCityActivity.dismissLoading(activity);
				} finally {
					// The close is in finally so the cursor is released even when getCount throws.
					cursor.close();
				}
				
				if (activity.loadingSearch && !cityExists) {
					
				}
			} else {
				AddChinaCityActivity.dismissLoading(activity);
			}
			
			break;

		// Tokens other than 1 are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		// The cookie must be the inserted WeatherText; its getCityName text names the city in the
		// success toast before the activity finishes.
		AddChinaCityActivity.dismissLoading(activity);
		
		WeatherText city = (WeatherText) cookie;
		Toast.makeText(activity, activity.getString(R.string.add_city_successfully, city.getCityName()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
