/*
 * Registers one BrightnessObserver for both the brightness value and the brightness mode, so
 * changes made here or in the system settings reach it, and runs it once at construction. toggle
 * writes the next step into Settings.System and, when effectiveNow is set, starts
 * BrightnessSettingActivity so the screen changes at once; refreshState broadcasts
 * brightnessLevel, and release unregisters the observer.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

/*
 * Brightness switch: level 0 auto, 1 low, 2 middle, 3 full (BrightnessObserver's thresholds).
 */
final class BrightnessSwitch implements SwitchControl {
	/**
	 * Manual values on the 0-255 brightness scale for levels 1, 2 and 3.
	 */
	static final int LOW = 30;
	static final int MIDDLE = 125;
	static final int FULL = 255;

	Context context;
	int brightnessLevel;
	private boolean effectiveNow;
	private BrightnessObserver observer;

	public BrightnessSwitch(Context context, boolean effectiveNow) {
		this.context = context;
		this.effectiveNow = effectiveNow;
		// A no-argument Handler binds to the constructing thread's looper, so the constructor must
		// run on a thread that has one.
		observer = new BrightnessObserver(this, new Handler());
		ContentResolver resolver = context.getContentResolver();
		resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, observer);
		resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false,
				observer);
		// reads the current level and broadcasts it
		observer.onChange(false);
	}

	static boolean isAutoMode(ContentResolver resolver) {
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	static int getBrightness(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}

	@Override
	public void toggle() {
		// auto -> low -> middle -> full -> auto; the observer then refreshes
		ContentResolver resolver = context.getContentResolver();
		// Example: level 2 gives FULL (255) in manual mode; level 3 or any other value leaves -1,
		// which selects automatic mode and is also passed to the activity as its extra.
		int brightness = -1;
		if (brightnessLevel == 0) {
			brightness = LOW;
		} else if (brightnessLevel == 1) {
			brightness = MIDDLE;
		} else if (brightnessLevel == 2) {
			brightness = FULL;
		}
		if (brightness < 0) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} else {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		}
		if (effectiveNow) {
			Intent intent = new Intent(context, BrightnessSettingActivity.class);
			// NEW_TASK is needed because context need not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("brightness", brightness);
			context.startActivity(intent);
		}
	}

	@Override
	public void refreshState() {
		Intent intent = new Intent("topfood_switch_brightness_change");
		intent.putExtra("STATUS1", brightnessLevel);
		context.sendBroadcast(intent);
	}

	@Override
	public void release() {
		// Nulled so a second release does nothing.
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 12;
	}
}
