/*
 * What SwitchManager drives: refreshState on airplane-mode changes, release when it lets go.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

/**
 * One system switch shown by the host: each reports its state as a topfood_switch_* broadcast.
 */
public interface SwitchControl {
	void toggle();

	void refreshState();

	void release();

	int getSwitchType();
}
