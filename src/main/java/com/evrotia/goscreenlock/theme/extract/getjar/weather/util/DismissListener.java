package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

/**
 * <br>类描述:对话框关闭监听，关闭后停止搜索
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	final AddChinaCityActivity activity;
	DismissListener(AddChinaCityActivity addChinaCityActivity) {
		this.activity = addChinaCityActivity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Without a search task nothing happens. Otherwise the search is cancelled.
		if (this.activity.searchTask != null) {
			this.activity.searchTask.cancelSearch();
		}
	}
}
