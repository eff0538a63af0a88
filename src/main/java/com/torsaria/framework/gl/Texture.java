/*
 * Uploads a PNG asset as a GL texture with linear filtering and records its pixel size. load does
 * this work for both the constructor and reload, and it generates a new texture id each time. The
 * texture uses the GL object held by the game's GLGraphics, so bind and dispose also need that
 * context to be current.
 */
package com.torsaria.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * assets の PNG から作る GL テクスチャ. GL スレッドで生成すること.
 * dispose() 後も reload(game) で作り直せる.
 */
public class Texture {

	/**
	 * Refreshed on every load, so bind and dispose use the game's current GLGraphics.
	 */
	GLGraphics glGraphics;
	final String fileName;
	int textureId;
	public int width;
	public int height;

	public Texture(GLGame game, String fileName) {
		this.fileName = fileName;
		load(game);
	}

	private void load(GLGame game) {
		glGraphics = game.getGLGraphics();
		GL10 gl = glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		InputStream in = null;
		try {
			in = game.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot decode; turning that into an
			// IOException reports it through the same RuntimeException as a missing file.
			if (bitmap == null) {
				throw new IOException("not an image");
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// Leaves no texture bound after loading; callers bind it through bind.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			// The pixels now live in GL, so the bitmap's memory is freed at once.
			bitmap.recycle();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** GL コンテキスト再生成後や dispose() 後に読み直す (サイズは変わらない前提) */
	public void reload(GLGame game) {
		load(game);
	}

	public void bind() {
		GL10 gl = glGraphics.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	/** GL テクスチャを削除する. オブジェクトは残る */
	public void dispose() {
		GL10 gl = glGraphics.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		int[] textureIds = { textureId };
		gl.glDeleteTextures(1, textureIds, 0);
	}
}
