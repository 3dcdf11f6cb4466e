package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * show() is called on step 2 for children that are not ViewLifecycle.
 */
public interface MarqueeStoppable {

	/**
	 * 滚动文字
	 */
	void show();

}
