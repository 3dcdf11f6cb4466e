/*
 * Reads "brightness", sets its own window's screenBrightness from it, and hands itself to
 * BrightnessFinishHandler with a 500 ms delay.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/*
 * Applies the new brightness to its own window at once (-1: the system's again), then closes.
 */
public class BrightnessSettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int brightness = getIntent().getIntExtra("brightness", -1);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Example: 125 becomes 125 / 255f, about 0.49; a missing extra reads -1, and any negative
		// value drops the window override.
		lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
		getWindow().setAttributes(lp);
		new BrightnessFinishHandler(this).sendEmptyMessageDelayed(0, 500);
	}
}
