/*
 * Gives a sprite an axis-aligned hit box with its own width, height and center offset, starting at
 * the drawn size with no offset. Point and rectangle tests both read the shifted edges from the
 * getHit getters, so changing hit_x or hit_y moves the box without moving the sprite.
 */
package com.beldavan.common.glbaseobject;

import android.graphics.Point;

import com.torsaria.framework.math.Vector2;

public class RectangleObject extends BaseObject {
	public RectangleObject(float x, float y, float w, float h, float r, float g, float b, float a) {

		super(x, y, w, h, r, g, b, a);
		hit_w = w;
		hit_h = h;
		hit_x = hit_y = 0;
	}
	private float hit_w; // 当たり判定用矩形の横幅
	private float hit_h; // 当たり判定用矩形の縦幅
	private float hit_x; // 当たり判定用矩形の中心Xのずらし量
	private float hit_y; // 当たり判定用矩形の中心Yのずらし量


	public void setHitw( float hw ){
		hit_w = hw ;
	}
	public void setHith( float hh ){
		hit_h = hh;
	}
	public void setHitwh( float hw , float hh ){
		hit_w = hw ;
		hit_h = hh;
	}
	public void setHitXY( float hx , float hy ){
		hit_x = hx ;
		hit_y = hy;
	}

	public float getHitw(){
		return hit_w ;
	}
	public float getHith(){
		return hit_h ;
	}
	/**
	 * These give the hit box's left, bottom, right and top edges, shifted by hit_x and hit_y.
	 */
	public float getHitLeft(){
		return getx() - getHitw() / 2 + hit_x;
	}
	public float getHitBottom(){
		return gety() - getHith() / 2 + hit_y;
	}
	public float getHitRight(){
		return getx() + getHitw() / 2 + hit_x;
	}
	public float getHitTop(){
		return gety() + getHith() / 2 + hit_y;
	}
	//ポイントとの当たり判定

	public boolean isHit( float x , float y ){
		if ( this.getHitLeft() > x ){
			return false;
		}
		else if ( this.getHitRight() <x ){
			return false;
		}
		else if ( this.getHitBottom() > y ){
			return false;
		}
		else if ( this.getHitTop() < y ){
			return false;
		}
		return true;
	}

	public boolean isHit( Point p ){
		return isHit( p.x , p.y );
	}

	//CircleObjectとの当たり判定
	public boolean isHit(CircleObject go){
		return false;
	}
	/**
	 * Works only on its arguments, not on this object's fields: the circles hit when their squared
	 * center distance is at most the squared radius sum, e.g. 3 and 4 apart with radii 2 and 3
	 * gives 25 <= 25, a hit.
	 */
	public boolean isHit(Vector2 myPos, float myRadius, Vector2 counterpartPos, float counterpartRadius) {
		float deltaX = myPos.x - counterpartPos.x;
		float deltaY = myPos.y - counterpartPos.y;
		return (deltaX * deltaX + deltaY * deltaY <= 
				(myRadius + counterpartRadius) * (myRadius + counterpartRadius));
	}
	public boolean isHit(LineObject lo) {
		return false;
	}
	//Rectangleとの当たり判定
	public boolean isHit(RectangleObject ro) {
		// The test is true when one of ro's corners lies strictly inside this box, or when the two
		// boxes overlap otherwise (a cross, or this box inside ro). Touching edges return false.
		if(
				( this.getHitLeft() < ro.getHitLeft() && ro.getHitLeft() < this.getHitRight() ) &&
				( this.getHitBottom() < ro.getHitBottom() && ro.getHitBottom() < this.getHitTop() ) ){
			return true;
		}
		else if	(
				( this.getHitLeft() < ro.getHitLeft() && ro.getHitLeft() < this.getHitRight() ) &&
				( this.getHitBottom() < ro.getHitTop() && ro.getHitTop() < this.getHitTop() ) ){
			return true;
		}
		else if	(
				( this.getHitLeft() < ro.getHitRight() && ro.getHitRight() < this.getHitRight() ) &&
				( this.getHitBottom() < ro.getHitTop() && ro.getHitTop() < this.getHitTop() ) ){
			return true;
		}
		else if	(
				( this.getHitLeft() < ro.getHitRight() && ro.getHitRight() < this.getHitRight() ) &&
				( this.getHitBottom() < ro.getHitBottom() && ro.getHitBottom() < this.getHitTop() )
				){
			return true;
		}
		else if	(
				( this.getHitLeft() < ro.getHitRight() && ro.getHitLeft() < this.getHitRight() ) &&
				( this.getHitBottom() < ro.getHitTop() && ro.getHitBottom() < this.getHitTop() ) ){
			// Reached when both axes overlap strictly but no corner test passed, e.g. this box
			// spans 0..10 on both axes and ro spans -5..15 by 2..8, so no corner of ro is inside,
			// yet 0<15, -5<10, 0<8 and 2<10 all hold.
			return true;
		}

		else{
			return false;
		}
	}
}
