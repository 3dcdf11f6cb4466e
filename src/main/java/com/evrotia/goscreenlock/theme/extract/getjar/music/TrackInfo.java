/*
 * Immutable pair made only within its package; either value may be null when the broadcast lacked
 * that extra.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.music;

/**
 * Title and artist of the player's current track.
 */
public final class TrackInfo {

	private final String title;
	private final String artist;

	TrackInfo(String title, String artist) {
		this.title = title;
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}
}
