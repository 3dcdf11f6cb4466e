package com.evrotia.goscreenlock.theme.extract.getjar;

/** The theme as the purchase page sells it. */
public final class AppConfig {
	/** Product id in the purchase statistics record. */
	public static final String productId = "weather_lock_theme";
	/** Price of the theme in points. */
	public static final int themePrice = 100;
}
