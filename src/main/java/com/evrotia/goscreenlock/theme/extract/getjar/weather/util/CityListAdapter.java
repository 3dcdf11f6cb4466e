/*
 * Adapts the hosting PopularcityActivity's cityList to a list view. It reads the list and the
 * inflater from the activity on every call, so rows follow whatever list the activity holds at
 * that moment. getCount gives the list size, or 0 when the list is null. getItem and getItemId
 * both return the position itself, so callers look up the WeatherText in cityList by index.
 * getView inflates a row or reuses one and fills it from that entry.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

/**
 * <br>功能简述:城市列表数据适配器
 */
final class CityListAdapter extends BaseAdapter {
	final PopularcityActivity activity;

	CityListAdapter(PopularcityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.cityList != null ? activity.cityList.size() : 0;
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * <br>功能简述:根据位置position得到列表项
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return 列表项，无数据时为null
	 */
	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (activity.cityList != null && activity.cityList.size() > 0) {
			if (convertView == null) {
				convertView = activity.inflater.inflate(
						R.layout.weather_addcity_list_item_layout,
						parent,
						false);
			}
			final WeatherText city = activity.cityList.get(position);
			final TextView cityName = convertView
					.findViewById(R.id.addcity_list_item_title);
			final ImageView moreIcon = convertView
					.findViewById(R.id.addcity_list_item_more);
			
			// The title shows the entry's label, and the more icon is always hidden in
			// this list.
			cityName.setText(city.getLabel());
			moreIcon.setVisibility(View.GONE);

		} else {
			// With a null or empty list no row is built and null is returned; getCount is 0 in
			// that case, so a list normally asks for no rows.
			convertView = null;
		}
		return convertView;
	}
}
