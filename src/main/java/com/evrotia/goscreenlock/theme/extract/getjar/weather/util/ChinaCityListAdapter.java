/*
 * Adapter over the activity's searchList that shows each WeatherText label with the part after its
 * first ", " in grey. An empty list shows a single disabled placeholder row that holds the
 * none_try_search_again string in grey, and a null list shows no rows. Each call reads the
 * activity's fields again, so a change to searchList appears only after notifyDataSetChanged.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class ChinaCityListAdapter extends BaseAdapter {
	final AddChinaCityActivity activity;
	
	ChinaCityListAdapter(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (activity.searchList != null) {
			// An empty list still counts one row, the placeholder. For example, 0 items gives 1
			// row, 3 items gives 3 rows and a null list gives 0.
			return activity.searchList.size() > 0 ? activity.searchList.size() : 1;
		}
		return 0;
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
	public boolean isEnabled(int position) {
		// Rows are clickable only when real items exist, so the placeholder row ignores taps.
		return activity.searchList != null && activity.searchList.size() > 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (activity.searchList != null && activity.searchList.size() > 0) {
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.weather_china_list_city_item, parent, false);
			}
			// The elements of searchList must be WeatherText, or this cast throws.
			WeatherText item = (WeatherText) activity.searchList.get(position);
			TextView title = convertView.findViewById(R.id.addcity_list_item_title);
			ImageView more = convertView.findViewById(R.id.addcity_list_item_more);
			
			// The grey span runs from just after the first ", " to the end, so "Foo, Bar" greys
			// "Bar". If there is no ", ", indexOf returns -1 and the span starts at 1, which greys
			// every character but the first.
			int separator = item.getLabel().indexOf(", ");
			SpannableStringBuilder label = new SpannableStringBuilder(item.getLabel());
			label.setSpan(new ForegroundColorSpan(Color.GRAY), separator+2, item.getLabel().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			title.setText(label);
			more.setVisibility(View.GONE);
		} else if (activity.searchList != null && activity.searchList.size() == 0) {
			// This branch inflates a different layout from the item rows. The adapter reports a
			// single view type by default, so convertView may come from either layout, and both
			// layouts need these two ids.
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
			}
			
			TextView title = convertView
					.findViewById(R.id.addcity_list_item_title);
			ImageView more = convertView
					.findViewById(R.id.addcity_list_item_more);

			String noneText = activity.getString(R.string.none_try_search_again);
			SpannableStringBuilder noneLabel = new SpannableStringBuilder(noneText);
			noneLabel.setSpan(new ForegroundColorSpan(Color.GRAY), 0, noneText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			title.setText(noneLabel);
			more.setVisibility(View.GONE);
		} else {
			// This branch is reached only when searchList is null. getCount is 0 in that case, so
			// no row should be requested.
			convertView = null;
		}
		return convertView;
	}

}
