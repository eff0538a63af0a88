/*
 * Picks the frame for an elapsed time, with each frame lasting frameDuration seconds.
 */
package com.torsaria.framework.gl;

/**
 * コマ送りアニメーション.
 */
public class Animation {

	public static final int ANIMATION_LOOPING = 0;

	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/** stateTime 秒目のコマ. ループ以外は最後のコマで止まる */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Example: with frameDuration 0.2, four frames and stateTime 1.0, this gives frame 5,
		// which loops to 1 or is held at the last frame, 3.
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_LOOPING) {
			frameNumber = frameNumber % keyFrames.length;
		} else {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		}
		return keyFrames[frameNumber];
	}
}
