/*
 * Called by MusicControlCenter after each track broadcast has replaced its track info.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.music;

/**
 * Told when the player reports another track.
 */
public interface MusicListener {

	void refresh();
}
