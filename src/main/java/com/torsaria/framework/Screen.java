package com.torsaria.framework;

import com.torsaria.framework.impl.GLGame;

/**
 * 画面の基底クラス. GLGame が毎フレーム update と present を呼ぶ.
 */
public abstract class Screen {

	/**
	 * Set once at construction; subclasses use it to reach the game.
	 */
	protected final GLGame game;

	public Screen(GLGame game) {
		this.game = game;
	}

	/** deltaTime は前フレームからの経過秒 */
	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
