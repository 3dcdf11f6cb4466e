package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Called on setup, step 1, for children that are not ViewLifecycle.
 */
public abstract interface Refreshable {

	public abstract void refresh();
}
