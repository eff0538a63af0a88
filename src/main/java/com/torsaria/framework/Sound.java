/*
 * Plays one loaded sound from a shared SoundPool once, at normal rate and lowest priority, with
 * equal left and right volume.
 */
package com.torsaria.framework;

import android.media.SoundPool;

/**
 * 効果音 (SoundPool の1音).
 */
public class Sound {

	private final SoundPool soundPool;
	private final int soundId;

	Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	/** volume は 0..1 */
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
