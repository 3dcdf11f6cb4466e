/*
 * Click handler of the ad row: it starts an ACTION_VIEW intent for a fixed store-app URI from the
 * given activity, whatever view was clicked.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The ad row of the add-city screens: opens the store page of the weather widget whose
 * installation hides the row.
 */
final class FreeAdClickListener implements View.OnClickListener {
	final Activity activity;

	FreeAdClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.gau.go.launcherex.gowidget.weatherwidget")));
	}
}
