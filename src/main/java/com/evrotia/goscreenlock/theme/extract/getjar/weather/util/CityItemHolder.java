/*
 * Per-row view cache: a row's title text and its more icon.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one CityListAdapter2 row.
 */
final class CityItemHolder {
	TextView title;
	ImageView moreIcon;
}
