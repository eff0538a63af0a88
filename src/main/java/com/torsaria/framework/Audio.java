/*
 * Creates music and sound objects from asset files. Each music gets its own prepared MediaPlayer,
 * while every sound is loaded into the single SoundPool built here and shares it. A failure to
 * open or load a file becomes a RuntimeException that names the file.
 */
package com.torsaria.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * assets 直下の音声ファイルから Music (MediaPlayer) と Sound (SoundPool) を作る.
 */
public class Audio {

	private final AssetManager assets;
	private final SoundPool soundPool;

	public Audio(Activity activity) {
		// Makes the volume keys change the music stream, which is the stream both the SoundPool
		// and MediaPlayer play on by default.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public Music newMusic(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			return new Music(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	public Sound newSound(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			int soundId = soundPool.load(assetDescriptor, 0);
			// SoundPool は fd を複製するので, ここで閉じてよい
			assetDescriptor.close();
			return new Sound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
