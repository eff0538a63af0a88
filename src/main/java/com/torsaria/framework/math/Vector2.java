/*
 * Mutable 2D vector whose set and sub overwrite this instance and return it, so calls can be
 * chained without new objects; angle turns atan2 into degrees from the x axis.
 */
package com.torsaria.framework.math;

/**
 * 2次元ベクトル. set / sub は自身を書き換えて自身を返す.
 */
public class Vector2 {

	/**
	 * 180 / pi, about 57.2958, so multiplying radians by it gives degrees.
	 */
	public static final float TO_DEGREES = (1 / (float) Math.PI) * 180;

	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 other) {
		this.x = other.x;
		this.y = other.y;
		return this;
	}

	public Vector2 sub(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public Vector2 sub(Vector2 other) {
		this.x -= other.x;
		this.y -= other.y;
		return this;
	}

	/** x軸からの角度 (度, 0..360) */
	public float angle() {
		float angle = (float) Math.atan2(y, x) * TO_DEGREES;
		// atan2 returns -180..180 after conversion, so a negative result is shifted by 360; for
		// example (0, -1) gives -90, returned as 270.
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}
}
