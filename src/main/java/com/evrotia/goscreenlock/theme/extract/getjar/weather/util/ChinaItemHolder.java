/*
 * Holds the title and more-icon views of one search row, so a recycled row skips findViewById.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

final class ChinaItemHolder {
	TextView title;
	ImageView moreIcon;
	final AddChinaCityActivity activity;
	ChinaItemHolder(final AddChinaCityActivity activity) {
		this.activity = activity;
	}
}
