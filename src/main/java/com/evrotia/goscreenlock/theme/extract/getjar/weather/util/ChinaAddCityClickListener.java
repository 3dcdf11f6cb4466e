/*
 * Positive-button handler for the located-city dialog. It wraps the chosen city in a
 * CityActionRequest of type 2 and passes it to the activity's selectCity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

final class ChinaAddCityClickListener implements DialogInterface.OnClickListener {
	final ChinaLocateHandler parent;
	final WeatherText city;
	final AddChinaCityActivity activity;
	
	ChinaAddCityClickListener(final ChinaLocateHandler parent, final WeatherText city, final AddChinaCityActivity activity) {
		this.parent = parent;
		this.city = city;
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// With a null city the click does nothing and no request is built.
		if (city != null) {
			CityActionRequest request = new CityActionRequest();
			request.city = city;
			request.type = 2;
			activity.selectCity(request);
		}
	}
}
