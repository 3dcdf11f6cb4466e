package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

/**
 * <br>类描述:对话框关闭监听，关闭后开始定位
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	final AddChinaCityActivity activity;
	DismissListener(AddChinaCityActivity addChinaCityActivity) {
		this.activity = addChinaCityActivity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Without a search task nothing happens. Otherwise locating starts before the progress is
		// shown.
		if (this.activity.searchTask != null) {
			this.activity.searchTask.locate();
			this.activity.showLocatingProgress();
		}
	}
}
