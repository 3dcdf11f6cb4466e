/*
 * Reads the activity's currentList on every call, so changes appear only after
 * notifyDataSetChanged.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * Grid of the activity's currentList, showing each entry's getCityName text. A null list shows no
 * cells.
 */
final class CityGridAdapter extends BaseAdapter {
	final AddChinaCityActivity activity;
	
	CityGridAdapter(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.currentList != null ? activity.currentList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null empty list already reports zero cells, so this branch only guards stray calls
		// and returns null.
		if (activity.currentList != null && activity.currentList.size() > 0) {
			TextView text;
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.weather_grid_city_item, parent, false);
				// The TextView itself is stored as the tag, so a recycled cell skips findViewById.
				text = convertView.findViewById(R.id.text);
				convertView.setTag(text);
			} else {
				text = (TextView) convertView.getTag();
			}
			
			// Each element is cast to WeatherText, and anything else throws a ClassCastException.
			text.setText(((WeatherText) activity.currentList.get(position)).getCityName());
		} else {
			convertView = null;
		}
		return convertView;
	}

}
