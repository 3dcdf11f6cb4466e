package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Lifecycle calls take priority over every other interface in dispatchToChildren.
 */
public abstract interface ViewLifecycle {

	// View的4个状态，这个4个方法由容器View调用
	public abstract void setup();

	public abstract void reset();

	public abstract void show();

	public abstract void stop();
}
