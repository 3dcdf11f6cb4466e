/*
 * WebViewClient that sets the offers view's progress bar r to GONE whenever a page finishes
 * loading. Its byte constructor argument is not read.
 */
package com.tapjoy.sdk.android.publisher;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

// 页面加载完隐藏进度条
final class f extends WebViewClient {
	private final TJCOffersWebView view;

	f(TJCOffersWebView view, byte unused) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		view.r.setVisibility(ProgressBar.GONE);
	}
}
