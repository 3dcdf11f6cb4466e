/*
 * Runnable that keeps four counters from construction. When run, it passes them with two trailing
 * -1 values to TJCOffersWebView.access$2400, and that call's result goes straight to access$2900.
 */
package com.tapjoy.sdk.android.publisher;

// 统计任务：拼接统计数据并提交（extra、state 本页不填，记 -1）
final class e implements Runnable {
	private final TJCOffersWebView view;
	private final int connectType, categoryId, adsType, resultSize;

	e(TJCOffersWebView view, int connectType, int categoryId, int adsType, int resultSize) {
		this.view = view;
		this.connectType = connectType;
		this.categoryId = categoryId;
		this.adsType = adsType;
		this.resultSize = resultSize;
	}

	public final void run() {
		TJCOffersWebView.access$2900(TJCOffersWebView.access$2400(view, connectType,
				categoryId, adsType, resultSize, -1, -1));
	}
}
