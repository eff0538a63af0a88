/*
 * Holds a segment's two endpoints, which CircleObject reads for its circle-to-segment test;
 * setPoints keeps the caller's array itself, so later edits to that array move the segment.
 */
package com.beldavan.common.glbaseobject;

import android.graphics.Point;

abstract public class LineObject extends BaseObject{
	public LineObject(float x, float y, float w, float h , float r, float g, float b, float a,Point[] p) {
		super(x, y, w, h, r, g, b, a);
		this.setPoints(p);
	}
	private Point[] points = new Point[2];
	public void setPoints(Point[] points) {
		this.points = points;
	}
	public Point[] getPoints() {
		return points;
	}
	public boolean isHit(CircleObject co) {
		return false;
	}
	public boolean isHit(PolygonObject po) {
		return false;
	}
	public boolean isHit(LineObject lo) {
		return false;
	}
	public boolean isHit(RectangleObject ro) {
		return false;
	}
}
