/*
 * Runnable that, when run, passes the stored offers view to TJCOffersWebView.access$2800.
 */
package com.tapjoy.sdk.android.publisher;

// 回调后在界面线程刷新
final class d implements Runnable {
	private final TJCOffersWebView view;

	d(TJCOffersWebView view) {
		this.view = view;
	}

	public final void run() {
		TJCOffersWebView.access$2800(view);
	}
}
