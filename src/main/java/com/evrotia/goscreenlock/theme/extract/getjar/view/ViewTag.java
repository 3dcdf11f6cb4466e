package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Marker interface; the reset step takes no action for it.
 */
public interface ViewTag
{
}
