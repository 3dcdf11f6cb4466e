/*
 * Closes PopularcityActivity when, at the moment any registered broadcast arrives, the default
 * locale's language is zh, compared ignoring case; the intent and its action are never inspected.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * 类描述:当前语言为中文时关闭页面的广播接收器
 */
final class LanguageChangeReceiver extends BroadcastReceiver {
	final PopularcityActivity activity;

	LanguageChangeReceiver(PopularcityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		if (language.equalsIgnoreCase("zh")) {
			activity.finish();
		}
	}
}
