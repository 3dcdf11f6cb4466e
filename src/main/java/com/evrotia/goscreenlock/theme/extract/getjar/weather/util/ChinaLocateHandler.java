/*
 * Turns location outcomes into UI for the China add-city activity. Code 2 shows a timeout toast, 3
 * shows an error dialog, 5 stops locating and shows a no-result dialog, and 4 offers to add the
 * WeatherText that was found. Every handled code first resets the current-city button. The
 * activity is held through a WeakReference, so a message that arrives after the activity has been
 * collected is dropped.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.lang.ref.WeakReference;

final class ChinaLocateHandler extends Handler {
	/**
	 * The reference is weak so a queued message does not keep a finished activity alive; get then
	 * returns null and the message is ignored.
	 */
	WeakReference activityRef;

	public ChinaLocateHandler(AddChinaCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AddChinaCityActivity activity = (AddChinaCityActivity) activityRef.get();
		if (activity != null) {
			switch (msg.what) {
			case 2:
				activity.resetCurCityButton();
				Toast.makeText(activity,
						R.string.locate_timeout,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:// service not available
				activity.resetCurCityButton();
				activity.showErrorDialog(activity.getString(R.string.addcity_gps_server_no));
				break;
			case 4:
				activity.resetCurCityButton();
				WeatherText item = (WeatherText) msg.obj;
				
				// The button has already been reset above, but no dialog is built once the
				// activity is destroyed.
				if (!activity.destroyed) {
					// Builds "city,state(country)" and leaves out empty parts; for
					// example, "A", "", "C" gives "A(C)".
					StringBuilder sb = new StringBuilder();
					if (!TextUtils.isEmpty(item.getCityName())) {
						sb.append(item.getCityName());
					}
					if (!TextUtils.isEmpty(item.getStateName())) {
						sb.append(",").append(item.getStateName());
					}
					if (!TextUtils.isEmpty(item.getCountryName())) {
						sb.append("(").append(item.getCountryName()).append(")");
					}
					// The positive button hands the item to ChinaAddCityClickListener, which asks
					// the activity to add the city. The negative button uses an empty listener.
					new AlertDialogBuilder(activity)
							.setDefaultTitle()
							.setMessage(String.format(
									activity.getString(R.string.addcity_gps_result_ok),
									sb.toString()))
							.setPositiveButton(R.string.addcity_gps_add_button,
									new ChinaAddCityClickListener(this, item, activity))
							.setNegativeButton(new ChinaNoopClickListener(this)).show();
				}
				break;
			case 5:
				activity.resetCurCityButton();
				activity.stopLocating();
				activity.showErrorDialog(activity.getString(R.string.addcity_gps_result_no));
				break;
			}
		}
	}
}
