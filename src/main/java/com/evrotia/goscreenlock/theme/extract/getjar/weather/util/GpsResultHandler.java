/*
 * Turns location results, delivered as messages on this handler's thread, into UI on the add-city
 * screen. Every message first restores the current-city default view, then its what code picks the
 * outcome: 2 shows a timeout toast, 3 a server error dialog, 4 a dialog confirming the found city,
 * and 5 marks the locate as failed and shows a failure dialog. The confirm dialog wires
 * AddCityClickListener to its add button and NoOpClickListener to its negative button. The
 * activity is held weakly, so a message that arrives after it has been collected does nothing.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.lang.ref.WeakReference;

/**
 * GPS定位后的结果回调处理
 * 
 */
final class GpsResultHandler extends Handler {

	WeakReference activityRef;

	public GpsResultHandler(AddCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		final AddCityActivity instance = (AddCityActivity) activityRef.get();

		if (instance != null) {
			instance.showCurrentCityDefaultView();

			switch (msg.what) {
			case 2:
				Toast.makeText(instance, R.string.locate_timeout, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				instance.showErrorDialog(
						instance.getString(R.string.addcity_gps_server_no));
				break;
			case 4: {
				WeatherText location = (WeatherText) msg.obj;
				// The current-city view has already been reset above, so a destroyed activity
				// still gets that reset, but no dialog is built for it.
				if (instance.destroyed)
					return;
				// The label is the city name, then ",state", then "(country)", and each part is
				// added only when it is non-empty; e.g. city Paris, no state and country France
				// give "Paris(France)".
				StringBuilder cityText = new StringBuilder();
				if (!TextUtils.isEmpty(location.getCityName()))
					cityText.append(location.getCityName());
				if (!TextUtils.isEmpty(location.getStateName()))
					cityText.append(",").append(location.getStateName());
				if (!TextUtils.isEmpty(location.getCountryName()))
					cityText.append("(").append(location.getCountryName()).append(")");

				AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(
						instance);
				dlgBuilder
						.setDefaultTitle()
						.setMessage(String.format(
								instance.getString(R.string.addcity_gps_result_ok),
								new Object[] { cityText.toString() }))
						.setPositiveButton(
								R.string.addcity_gps_add_button,
								new AddCityClickListener(this,
										location, instance)).setNegativeButton(
								new NoOpClickListener(this)).show();
				break;
			}
			case 5: {
				// The activity is told about the failure before the error dialog is shown.
				AddCityActivity.onLocateFailed(instance);
				instance.showErrorDialog(
						instance.getString(R.string.addcity_gps_result_no));
				break;
			}
			}
		}
	}
}
