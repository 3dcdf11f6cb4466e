/*
 * Shows the activity's searchResults titles around the current cityResult node. A previous-page
 * row comes first when the node has a parent, and a next-page row follows the titles when the node
 * is selected. Each call reads the activity's fields again.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

final class ChinaSearchResultAdapter extends BaseAdapter {
	final AddChinaCityActivity activity;
	
	ChinaSearchResultAdapter(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = activity.searchResults.size();
		// Extra rows are added only when titles exist. For example, 3 titles on a selected node
		// that has a parent give 5 rows.
		if (activity.cityResult != null && activity.searchResults.size() != 0) {
			if (activity.cityResult.isSelected()) {
				count++;
			}
			if (activity.cityResult.getParent() != null) {
				count++;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChinaItemHolder holder;
		int actual = position;
		if (convertView == null) {
			convertView = activity.inflater
					.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
			holder = new ChinaItemHolder(activity);
			holder.title = convertView
					.findViewById(R.id.addcity_list_item_title);
			holder.moreIcon = convertView
					.findViewById(R.id.addcity_list_item_more);
			convertView.setTag(holder);
		} else {
			holder = (ChinaItemHolder) convertView.getTag();
		}
		holder.moreIcon.setVisibility(View.GONE);
		// When the node has a parent, position 0 is the previous-page row and every later position
		// shifts down by one. For example, position 4 of 5 gives actual 3, which equals the size
		// of 3 titles, so it becomes the next-page row.
		if (activity.cityResult != null && activity.cityResult.getParent() != null) {
			if (position == 0) {
				holder.title.setText(R.string.previous_page);
				holder.title.setGravity(Gravity.CENTER);
				return convertView;
			}
			actual -= 1;

		}
		if (actual >= 0 && actual < activity.searchResults.size()) {
			holder.title.setText(activity.searchResults.get(actual));
			// Gravity is set in every branch because a recycled row may still be centered from a
			// paging row.
			holder.title.setGravity(Gravity.CENTER_VERTICAL);
		} else if (actual == activity.searchResults.size() && activity.searchResults.size() != 0) {
			holder.title.setText(R.string.next_page);
			holder.title.setGravity(Gravity.CENTER);
		}
		return convertView;
	}

}
