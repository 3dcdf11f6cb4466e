package com.evrotia.goscreenlock.theme.extract.getjar.view;

final class MusicUpdateTask implements Runnable {

	final MusicWidget owner;

	/**
	 * @Constructor
	 */
	MusicUpdateTask(MusicWidget musicWidget) {
		owner = musicWidget;
	}

	@Override
	public final void run() {
		// Clearing the flag after the refresh lets the next click schedule another update.
		owner.refreshMusicState();
		owner.updateScheduled = false;
	}

}
