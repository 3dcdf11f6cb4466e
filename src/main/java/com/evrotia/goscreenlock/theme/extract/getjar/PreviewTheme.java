/*
 * Shows a WeatherView as the whole content and registers for ThemeNavigator.ACTION, the broadcast
 * ThemeNavigator.unlock sends, so any unlock call closes this preview.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.extract.getjar.util.ThemeNavigator;
import com.evrotia.goscreenlock.theme.extract.getjar.view.WeatherView;

/**
 * The app's own preview of the lock screen: WeatherView full screen, ended by its unlock.
 */
public class PreviewTheme extends Activity {

	private WeatherView weatherView;

	// 滑动解锁后结束预览
	private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Other types sent on the same action are ignored.
			if ("unlock".equals(intent.getStringExtra("type"))) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weatherView = new WeatherView(this);
		setContentView(weatherView, weatherView.getLayoutParams());
		// The view is made the content before setup and show run, so it is already in the window
		// by then.
		weatherView.setup();
		weatherView.show();
		registerReceiver(unlockReceiver, new IntentFilter(ThemeNavigator.ACTION));
	}

	@Override
	protected void onDestroy() {
		// Paired with the registration in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(unlockReceiver);
		weatherView.stop();
		super.onDestroy();
	}
}
