/*
 * Keeps a single static player that play creates lazily and starts, pause holds at its position,
 * and stop releases and clears.
 */
package com.galrebex.guideinfo.lovestatus;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One looping MediaPlayer on res/raw/music, shared by every screen.
 */
public class MusicManager {
	static MediaPlayer player;

	/** Starts the music, creating the player when there is none. */
	public static void play(Context context) {
		if (player == null) {
			player = MediaPlayer.create(context, R.raw.music);
			player.setLooping(true);
		}
		player.start();
	}

	/** Starts the music again where it paused. */
	public static void resume(Context context) {
		// Delegates to play, so after stop it builds a new player from the start of the track.
		play(context);
	}

	public static void pause() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	/** Stops the music; the next play starts afresh. */
	public static void stop() {
		if (player != null) {
			player.release();
			// Clearing the field keeps play and pause from touching a released player.
			player = null;
		}
	}
}
