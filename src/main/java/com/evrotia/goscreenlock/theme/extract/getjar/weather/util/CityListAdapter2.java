/*
 * Shows the AddCityActivity's listItems titles around its searchResult node. A previous-page row
 * is added at the top when the node has a parent, and a next-page row follows the titles when the
 * node is selected.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

final class CityListAdapter2 extends BaseAdapter {
	final AddCityActivity activity;
	
	CityListAdapter2(final AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = activity.listItems.size();
		// Paging rows are counted only when titles exist. For example, 2 titles on a selected node
		// with no parent give 3 rows.
		if (activity.searchResult != null && activity.listItems.size() != 0) {
			if (activity.searchResult.isSelected()) {
				count++;
			}
			if (activity.searchResult.getParent() != null) {
				count++;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return activity.listItems != null ? activity.listItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityItemHolder holder;
		int actual = position;
		if (convertView == null) {
			convertView = activity.layoutInflater
					.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
			holder = new CityItemHolder();
			holder.title = convertView
					.findViewById(R.id.addcity_list_item_title);
			holder.moreIcon = convertView
					.findViewById(R.id.addcity_list_item_more);
			convertView.setTag(holder);
		} else {
			holder = (CityItemHolder) convertView.getTag();
		}
		holder.moreIcon.setVisibility(View.GONE);
		// When the node has a parent, row 0 is the previous-page row and the other rows shift by
		// one, so position 2 reads title 1.
		if (activity.searchResult != null && activity.searchResult.getParent() != null) {
			if (position == 0) {
				holder.title.setText(R.string.previous_page);
				holder.title.setGravity(Gravity.CENTER);
				return convertView;
			}
			actual -= 1;

		}
		if (actual >= 0 && actual < activity.listItems.size()) {
			holder.title.setText(activity.listItems.get(actual));
			// Title rows are left-aligned. Gravity is set again each time because a recycled view
			// may come from a centered paging row.
			holder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else if (actual == activity.listItems.size() && activity.listItems.size() != 0) {
			holder.title.setText(R.string.next_page);
			holder.title.setGravity(Gravity.CENTER);
		}
		return convertView;
	}

}
