package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Lifecycle calls take priority over every other interface in dispatchToChildren.
 */
public interface ViewLifecycle {

	// View的4个状态，这个4个方法由容器View调用
	void setup();

	void reset();

	void show();

	void stop();
}
