/*
 * Static methods send play, pause, next and previous as media key presses through AudioManager,
 * and isPlaying asks whether any music is active. An instance keeps the last track from its
 * metachanged receiver between bind and unbind and calls its listener after each update; unbind
 * must get the same context bind registered with.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * The device's own music player: commands go to it as media key events, and while bound its
 * meta-changed broadcasts give the current track.
 */
public final class MusicControlCenter {

	private TrackInfo trackInfo;
	private MusicListener listener;
	private BroadcastReceiver receiver;

	public static boolean isPlaying(Context context) {
		return audio(context).isMusicActive();
	}

	public static void play(Context context) {
		sendKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
	}

	public static void pause(Context context) {
		sendKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
	}

	public static void playNext(Context context) {
		sendKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
	}

	public static void playPrevious(Context context) {
		sendKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
	}

	private static AudioManager audio(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	// 按下再抬起，像耳机上的按键
	private static void sendKey(Context context, int keyCode) {
		audio(context).dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		audio(context).dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	public void bind(Context context) {
		// Call bind at most once before each unbind: the field holds only the newest receiver, so
		// unbind removes only that one.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// Either extra may be null; trackInfo is replaced whole, and getTrackInfo returns
				// null until the first broadcast.
				trackInfo = new TrackInfo(intent.getStringExtra("track"), intent.getStringExtra("artist"));
				// The listener is read at each broadcast, so setListener may come before or after
				// bind.
				if (listener != null) {
					listener.refresh();
				}
			}
		};
		context.registerReceiver(receiver, new IntentFilter("com.android.music.metachanged"));
	}

	public void unbind(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			// Cleared so a second unbind does nothing instead of throwing.
			receiver = null;
		}
	}

	public void setListener(MusicListener musicListener) {
		listener = musicListener;
	}

	public TrackInfo getTrackInfo() {
		return trackInfo;
	}
}
