/*
 * Static fields read by the views: the scales are display size over design size, and the two flags
 * are public switches that any code may change.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display size and lock-screen settings. The sizes in the views' comments are for a 720x1280
 * design; scaleX and scaleY turn them into this display's pixels. Filled from the display when the
 * class loads, so a WeatherView built by any caller (the host app too) has them.
 */
public final class ScreenConfig {

	public static int screenWidth;
	public static int screenHeight;
	public static float scaleX;
	public static float scaleY;
	// 滑过三分之一时震动
	public static boolean swipeFeedbackEnabled = true;
	// 预览按钮的脉动动画
	public static boolean previewAnimationEnabled = true;

	static {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Example: 1080x1920 gives scaleX 1.5 and scaleY 1.5; values are read once at class load,
		// so a later rotation doesn't change them.
		scaleX = screenWidth / 720.0F;
		scaleY = screenHeight / 1280.0F;
	}
}
