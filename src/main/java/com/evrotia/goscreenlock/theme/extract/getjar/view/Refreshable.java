package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Called on setup, step 1, for children that are not ViewLifecycle.
 */
public interface Refreshable {

	void refresh();
}
