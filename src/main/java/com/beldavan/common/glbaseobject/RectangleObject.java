package com.beldavan.common.glbaseobject;

import android.graphics.Point;

import com.torsaria.framework.math.Vector2;

public class RectangleObject extends BaseObject {
	public RectangleObject(float x, float y, float w, float h, float r, float g, float b, float a) {

		super(x, y, w, h, r, g, b, a);
		hit_w = w;
		hit_h = h;
		// The hit box starts matching the sprite size, with no offset.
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
	 * These give the hit box's left, top, right and bottom edges, shifted by hit_x and hit_y.
	 */
	public float getImageHitx(){
		return getx() - getHitw() / 2 + hit_x;
	}
	public float getImageHity(){
		return gety() - getHith() / 2 + hit_y;
	}
	public float getImageHitw(){
		return getx() + getHitw() / 2 + hit_x;
	}
	public float getImageHith(){
		return gety() + getHith() / 2 + hit_y;
	}
	//ポイントとの当たり判定

	public boolean isHit( float x , float y ){
		if ( this.getImageHitx() > x ){
			return false;
		}
		else if ( this.getImageHitw() <x ){
			return false;
		}
		else if ( this.getImageHity() > y ){
			return false;
		}
		else if ( this.getImageHith() < y ){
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
				( this.getImageHitx() < ro.getImageHitx() && ro.getImageHitx() < this.getImageHitw() ) &&
				( this.getImageHity() < ro.getImageHity() && ro.getImageHity() < this.getImageHith() ) ){
			return true;
		}
		else if	(
				( this.getImageHitx() < ro.getImageHitx() && ro.getImageHitx() < this.getImageHitw() ) &&
				( this.getImageHity() < ro.getImageHith() && ro.getImageHith() < this.getImageHith() ) ){
			return true;
		}
		else if	(
				( this.getImageHitx() < ro.getImageHitw() && ro.getImageHitw() < this.getImageHitw() ) &&
				( this.getImageHity() < ro.getImageHith() && ro.getImageHith() < this.getImageHith() ) ){
			return true;
		}
		else if	(
				( this.getImageHitx() < ro.getImageHitw() && ro.getImageHitw() < this.getImageHitw() ) &&
				( this.getImageHity() < ro.getImageHity() && ro.getImageHity() < this.getImageHith() )
				){
			return true;
		}
		else if	(
				( this.getImageHitx() < ro.getImageHitw() && ro.getImageHitx() < this.getImageHitw() ) &&
				( this.getImageHity() < ro.getImageHith() && ro.getImageHity() < this.getImageHith() ) ){
			return true;
		}

		else{
			return false;
		}
	}
}
