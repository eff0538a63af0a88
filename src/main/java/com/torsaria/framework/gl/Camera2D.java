/*
 * Derives both the GL setup and the touch mapping from the same uniform scale and centering
 * offsets, so drawing and touch stay aligned.
 */
package com.torsaria.framework.gl;

import com.torsaria.framework.impl.GLGraphics;
import com.torsaria.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D カメラ. ワールドは左下原点・y上向きで frustumWidth x frustumHeight.
 * 描画面の中央に縦横比を保って収める.
 */
public class Camera2D {

	final GLGraphics glGraphics;
	final float frustumWidth;
	final float frustumHeight;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
	}

	/** 描画面ピクセル -> ワールドの倍率 */
	private float scale() {
		// Example: a 1080x1920 surface and a 320x480 world give min(3.375, 4) = 3.375. The
		// viewport is then 1080x1620, with 150 pixels free above and below.
		return Math.min(glGraphics.getWidth() / frustumWidth, glGraphics.getHeight() / frustumHeight);
	}

	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		float scale = scale();
		int viewWidth = Math.round(frustumWidth * scale);
		int viewHeight = Math.round(frustumHeight * scale);
		gl.glViewport((glGraphics.getWidth() - viewWidth) / 2, (glGraphics.getHeight() - viewHeight) / 2, viewWidth, viewHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/** 画面座標 (左上原点・y下向き) をワールド座標に変換する */
	public void touchToWorld(Vector2 touch) {
		float scale = scale();
		float offsetX = (glGraphics.getWidth() - frustumWidth * scale) / 2;
		float offsetY = (glGraphics.getHeight() - frustumHeight * scale) / 2;
		touch.x = (touch.x - offsetX) / scale;
		// Screen y grows downward, so it is flipped against the surface height. Continuing the
		// example, a touch at (540, 960) maps to (160, 240), the world's center.
		touch.y = (glGraphics.getHeight() - touch.y - offsetY) / scale;
	}
}
