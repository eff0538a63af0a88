/*
 * Gives a sprite a polygonal hit area as points in absolute coordinates; the short constructor
 * captures the drawn box's corners, truncated to int, once, so later setx or sety calls do not
 * move them.
 */
package com.beldavan.common.glbaseobject;

import android.graphics.Point;

public class PolygonObject extends BaseObject{
	public PolygonObject(float x, float y, float w, float h ,float r, float g, float b, float a) {
		super(x, y, w, h, r, g, b, a);
		Point[] p = {
				new Point ( (int)this.getLeft(), (int)this.getBottom() ),
				new Point ( (int)this.getRight(), (int)this.getBottom() ),
				new Point ( (int)this.getRight(), (int)this.getTop() ),
				new Point ( (int)this.getLeft(), (int)this.getTop() ),
		};
		sethitp(p);
	}
	public PolygonObject(float x, float y, float w, float h ,float r, float g, float b, float a , Point[] hit_p) {
		super(x, y, w, h, r, g, b, a);
		sethitp(hit_p);
	}
	Point[] hit_p;

	public Point[] getHitp() {
		return hit_p;
	}

	public void sethitp(Point[] hit_p) {
		this.hit_p = hit_p;
	}

	/**
	 * Each edge's cross product with the vector to the point must be non-negative, which holds
	 * inside or on a convex polygon listed counterclockwise; at least one point is needed.
	 * Example: square (0,0),(10,0),(10,10),(0,10) and point (5,-1) give -10 on the first edge, so
	 * false.
	 */
	public boolean isHit( float x , float y ){
		int i = 0;
		for (i = 0; i <hit_p.length-1; i++ ){
			if ((( hit_p[i+1].x - hit_p[i].x ) * ( y - hit_p[i].y ) - ( x - hit_p[i].x )*( hit_p[i+1].y - hit_p[i].y )) < 0){
		        return false;
		    }
		}
		return !(( hit_p[0].x - hit_p[i].x ) * ( y - hit_p[i].y ) - ( x - hit_p[i].x )*( hit_p[0].y - hit_p[i].y ) < 0);
	}

	public boolean isHit( Point p ){
		return isHit( p.x , p.y );
	}
	public boolean isHit(CircleObject go) {
		return false;
	}
	public boolean isHit(LineObject lo) {
		return false;
	}
	/**
	 * Only po's vertices are checked against this polygon.
	 */
	public boolean isHit( PolygonObject po) {
		for ( int i = 0 ; i < po.hit_p.length ; i++ ){
			if ( this.isHit(po.hit_p[i].x,po.hit_p[i].y)){
				return true;
			}
		}
		return false;
	}
}
