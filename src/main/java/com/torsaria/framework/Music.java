/*
 * Holds one MediaPlayer prepared from a music asset. The constructor prepares it at once and
 * closes the asset descriptor even when preparing fails.
 */
package com.torsaria.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * BGM (MediaPlayer).
 */
public class Music {

	private final MediaPlayer mediaPlayer;

	Music(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
		} finally {
			assetDescriptor.close();
		}
	}

	/** 再生開始, pause() の後は続きから */
	public void play() {
		// Checking isPlaying first makes repeated play or pause calls do nothing.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	/** volume は 0..1 */
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player cannot be used again, so dispose must be the last call.
		mediaPlayer.release();
	}
}
