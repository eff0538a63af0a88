/*
 * Holds a sprite's center position, size and RGBA tint, and draws it through a SpriteBatcher with
 * a given texture region. Position is the center, so the edge getters subtract or add half the
 * width or height. Color channels start at 1, so the alpha-only constructor leaves red, green and
 * blue at full. setFix reshapes the current width and height, so it should run after the box is
 * set.
 */
package com.beldavan.common.glbaseobject;

import android.util.Log;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;

public class BaseObject {
	public BaseObject(float x, float y, float w, float h , float alfa ) {
		setxywha(x, y, w, h, alfa);
	}

	public BaseObject(float x, float y, float w, float h , float r, float g, float b, float a) {
		setxywhrgba(x, y, w, h, r, g, b, a);
	}

	private float x;
	private float y;
	private float w;
	private float h;
	private float r = 1;
	private float g = 1;
	private float b = 1;
	private float a = 1;

	public void setx(float x) {
		this.x = x;
	}
	public void sety(float y) {
		this.y = y;
	}
	public void setw(float w) {
		this.w = w;
	}
	public void seth(float h) {
		this.h = h;
	}
	public void setxy(float x, float y){
		this.setx(x);
		this.sety(y);
	}
	public void setwh(float w, float h){
		this.setw(w);
		this.seth(h);
	}

	public void setxywh(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/**
	 *
	 * @param r 0.0=:黒
	 */
	public void setRGBA(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public float getx() { return x; }
	public float gety() { return y; }
	public float getw() { return w; }
	public float geth() { return h; }

	/**
	 * The edges of the drawn box (world y points up, so getBottom is below getTop).
	 * Example: x=100, w=40 gives getLeft 80 and getRight 120.
	 */
	public float getLeft(){ return getx() - getw() / 2; }
	public float getBottom(){ return gety() - geth() / 2; }
	public float getRight(){ return getx() + getw() / 2; }
	public float getTop(){ return gety() + geth() / 2; }

	public void setAlpha(float alfa) {
		this.a = alfa;
	}

	public float getAlpha() {
		return this.a;
	}

	public void setxywha(float x, float y, float w, float h, float alfa) {
		setxywh(x, y, w, h);
		setAlpha(alfa);
	}

	public void setxywhrgba(float x, float y, float w, float h , float r, float g, float b, float alfa) {
		setxywh(x, y, w, h);
		setRGBA(r,g,b,alfa);
	}

	/**
	 * A null region logs a verbose message and draws nothing; otherwise every stored field goes to
	 * drawSprite as is.
	 */
	public void draw(SpriteBatcher sb, TextureRegion TR) {
		if ( TR != null ) {
			sb.drawSprite(x, y, w, h, r, g, b, a, TR);
		} else {
			Log.v("BaseObject.draw()","TextureRegion is null");
		}
	}

	/**
	 * The aspect ratio is the region's u span over its v span; a null region or a mode other than
	 * 0 or 1 leaves the size unchanged.
	 */
	public void setFix(TextureRegion TR , int mode){
		if ( TR != null ) {
			//指定した矩形に対して画像のアスペクトを維持したまま、最も広く表示する動作
			if (mode == 0){
				// Example for this fitting mode: w=80, h=50 and ratio 2 give sw=100, which exceeds
				// 80, so the width is clamped and the size becomes 80 by 40.
				float sh = geth();
				float sw = geth() * ( TR.u2 - TR.u1 ) / ( TR.v2 - TR.v1 );
				if ( sw > getw() ){
					sw = getw();
					sh = getw() * ( TR.v2 - TR.v1 ) / ( TR.u2 - TR.u1 );
				}
				setwh(sw, sh);
			}
			//指定した矩形に対して画像のアスペクトを維持したまま、最も狭く表示する動作
			else if (mode == 1){
				// The same numbers in this covering mode keep sw=100 because it is not under 80,
				// so the size becomes 100 by 50 and overflows the box width.
				float sh = geth();
				float sw = geth() * ( TR.u2 - TR.u1 ) / ( TR.v2 - TR.v1 );
				if ( sw < getw() ){
					sw = getw();
					sh = getw() * ( TR.v2 - TR.v1 ) / ( TR.u2 - TR.u1 );
				}
				setwh(sw, sh);
			}
		}
	}

}
