/*
 * Applies search outcomes to the China add-city activity. If a search dialog is open, it is
 * dismissed first. Code 2 shows a new result node, 3 shows the tips, and 1 and 4 show a
 * server-error or no-network toast and hide the tips. The activity is held weakly, so messages
 * that arrive after it is gone are dropped.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.lang.ref.WeakReference;

final class ChinaSearchHandler extends Handler {
	WeakReference activityRef;

	public ChinaSearchHandler(AddChinaCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AddChinaCityActivity activity = (AddChinaCityActivity) activityRef.get();
		if (activity != null) {
			// The dismiss is skipped for a destroyed activity, but the message is still handled
			// below.
			if (activity.searchDialog != null) {
				if (!activity.destroyed) {
						activity.searchDialog.dismiss();
				}
			}

			switch (msg.what) {
			case 2:
				// Code 2 replaces the current node and rebuilds the visible titles from each
				// child's getLabel text.
				activity.cityResult = null;
				activity.markShowingResults();
				activity.searchResults.clear();

				activity.cityResult = (WeatherNode) msg.obj;
				
				for (WeatherText item : activity.cityResult.getChildren()) {
					activity.searchResults.add(item.getLabel());
					
				}
				// The adapter is notified only after searchResults has been rebuilt, so its count
				// and rows stay in step.
				activity.searchAdapter.notifyDataSetChanged();
				if (!activity.cityResult.isExpanded()) {
					activity.cityListView.setSelection(0);
				}
				break;
			case 3:
				activity.setTipsVisible(true);
				break;
			case 1:
				Toast.makeText(activity, R.string.addcity_search_server_error,
						Toast.LENGTH_SHORT).show();
				activity.setTipsVisible(false);
				break;
			case 4:
				Toast.makeText(activity, R.string.addcity_search_no_network,
						Toast.LENGTH_SHORT).show();
				activity.setTipsVisible(false);
				break;
			}
			super.handleMessage(msg);
		}
	}
}
