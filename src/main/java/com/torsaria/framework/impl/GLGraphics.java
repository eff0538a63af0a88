/*
 * Holds the GL10 handle and the drawing-surface size; width and height start at -1, and until
 * setSize stores a value of zero or more, the getters fall back to the GLSurfaceView's own size.
 */
package com.torsaria.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL10 と描画面のサイズを持つ.
 */
public class GLGraphics {

	final GLSurfaceView glView;
	GL10 gl;
	/**
	 * A negative value means no size has been stored yet; setSize(0, 0) counts as stored and makes
	 * both getters return 0.
	 */
	int width = -1;
	int height = -1;

	GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	void setGL(GL10 gl) {
		this.gl = gl;
	}

	void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** 描画面の幅 (onSurfaceChanged 前は View の幅) */
	public int getWidth() {
		return width >= 0 ? width : glView.getWidth();
	}

	public int getHeight() {
		return height >= 0 ? height : glView.getHeight();
	}
}
