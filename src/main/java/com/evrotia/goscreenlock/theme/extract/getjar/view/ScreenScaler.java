/*
 * Each scale multiplies, then truncates toward zero: scaleHeight(30) at scaleY 1.5 is 45, and
 * scaleWidth(5) at scaleX 0.75 is 3, since 3.75 is cut down. loadBitmap returns null when decoding
 * fails.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Turns 720x1280 design sizes into display pixels through ScreenConfig's scales.
 */
public final class ScreenScaler {

	public static int scaleWidth(int size) {
		return (int) (size * ScreenConfig.scaleX);
	}

	public static int scaleHeight(int size) {
		return (int) (size * ScreenConfig.scaleY);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
