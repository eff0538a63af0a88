/*
 * Base class for OpenGL screens: the constructor keeps the game as a GLGame and takes its graphics
 * holder once, and pause, resume and dispose do nothing unless a subclass overrides them.
 */
package com.torsaria.framework.impl;

import com.torsaria.framework.Screen;

/**
 * GL 描画の画面. glGame は画面の部品からも読まれる.
 */
public abstract class GLScreen extends Screen {

	public final GLGame glGame;
	protected final GLGraphics glGraphics;

	public GLScreen(GLGame game) {
		super(game);
		glGame = game;
		glGraphics = game.getGLGraphics();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/** 広告削除を購入した時 */
	public abstract void removeAd();

	/** GL コンテキスト再生成時にテクスチャを読み直す */
	public abstract void assetsSet();

	public abstract int getState();
}
