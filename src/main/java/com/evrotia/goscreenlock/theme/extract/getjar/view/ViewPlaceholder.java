package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Holds no members or behaviour.
 */
public final class ViewPlaceholder {
}
