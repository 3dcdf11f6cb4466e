/*
 * Applies asynchronous city-search results to the add-city screen. Every message first dismisses
 * the progress dialog when the activity is alive and has one, then the what code picks the
 * outcome: 4 is no network, 1 is a server error, 3 shows the empty views and 2 delivers results.
 * For results, listItems is rebuilt from the labels of the result node's children and the adapter
 * is notified, so the list rows match searchResult. The activity is held weakly, so late messages
 * after it has been collected do nothing.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 城市搜索结果处理<br>
 * 搜索异步返回
 * 
 */
final class SearchResultHandler extends Handler {

	WeakReference activityRef;

	SearchResultHandler(AddCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		final AddCityActivity instance = (AddCityActivity) activityRef.get();

		if (instance != null) {
			if (!instance.destroyed && instance.progressDialog != null)
				instance.progressDialog.dismiss();
			switch (msg.what) {
			case 4:
				Toast.makeText(instance, R.string.addcity_search_no_network,
						Toast.LENGTH_SHORT).show();
				instance.setEmptyViewsVisible(false);
				break;
			case 2:
				AddCityActivity.markShowingResults(instance);
				// The old node and rows are dropped before the new node is stored, so the list
				// never mixes labels from two searches.
				instance.searchResult = null;
				instance.listItems.clear();
				instance.searchResult = (WeatherNode) msg.obj;
				WeatherText wText;
				// Each child is cast to WeatherText and its label appended in order; a node with
				// three children gives three rows.
				for (Iterator iterator = instance.searchResult.getChildren()
						.iterator(); iterator.hasNext(); instance.listItems
						.add(wText.getLabel()))
					wText = (WeatherText) iterator.next();

				instance.setEmptyViewsVisible(false);
				instance.cityListAdapter.notifyDataSetChanged();
				// The list jumps back to its first row only when the result node is not expanded.
				if (!instance.searchResult.isExpanded())
					instance.cityList.setSelection(0);
				break;
			case 3:
				instance.setEmptyViewsVisible(true);
				break;
			case 1:
				Toast.makeText(instance, R.string.addcity_search_server_error,
						Toast.LENGTH_SHORT).show();
				instance.setEmptyViewsVisible(false);
				break;
			}
			// The base Handler's handleMessage still runs after the outcome is applied.
			super.handleMessage(msg);
		}
	}
}
