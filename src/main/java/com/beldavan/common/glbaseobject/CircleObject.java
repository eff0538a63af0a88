/*
 * Gives a sprite a circular hit area of radius hit_r centered on its x and y, and tests it against
 * a point, another circle, a rectangle, a polygon's edges and a line segment. The tests compare
 * squared distances, so no square root is taken. The polygon and segment tests share one
 * circle-to-segment routine.
 */
package com.beldavan.common.glbaseobject;

import android.graphics.Point;

abstract public class CircleObject extends BaseObject {
	public CircleObject(float x, float y, float w, float h , float r, float g, float b, float a, float hr) {
		super(x, y, w, h, r, g, b, a);
		this.hit_r = hr;
	}
	private float hit_r; // 当たり判定用の円

		//当たり判定用の円の半径をセットする
		public void setHitr( float hr ){
			hit_r = hr;
		}

		//当たり判定用の円の半径を取得する
		public float getHitr(){
			return hit_r;
		}

		//このオブジェクト(go)の当たり判定用円と、
		//座標:(x,y)で表されるオブジェクトが衝突しているかを判定する
		//オブジェクトの衝突判定は、当たり判定用の円の重なりで計算する
		//当たり判定用円が重なっている時にtrueが返る
		public boolean isHit(float x, float y){
			return (Math.pow( (x - getx()) ,2) + Math.pow( (y - gety()) , 2)) <= (Math.pow( getHitr() , 2 ));
		}

		//座標:(p)で表されるオブジェクトが
		//このオブジェクト(go)の当たり判定用の円に含まれるかを判定する
		public boolean isHit(Point p){
			return isHit( p.x, p.y );
		}

		//このオブジェクトの当たり判定用円と、
		//CircleObject(co)の当たり判定用円が衝突しているかを判定する
		//当たり判定用円が重なっている時にtrueが返る
		public boolean isHit(CircleObject co){
			return ( Math.pow( (co.getx() - getx()) ,2 ) + Math.pow( (co.gety() - gety()) , 2)) <= ( Math.pow( (co.getHitr() + getHitr()) , 2));
		}
		//RectangleObjectとの当たり判定
		public boolean isHit(RectangleObject ro){
			// Uses ro's drawn center, not its shifted hit center, and widens this radius by the
			// smaller of ro's hit width and hit height.
			return ( Math.pow( (ro.getx() - getx()) ,2 ) + Math.pow( (ro.gety() - gety()) , 2)) <= ( Math.pow( (getHitr() + Math.min(ro.getHitw(), ro.getHith()))  , 2));
		}
		/**
		 * Only edges are tested, wrapping from the last point to the first, so an empty array
		 * returns false and a circle wholly inside the polygon without reaching an edge also
		 * returns false.
		 */
		public boolean isHit(PolygonObject po){
			Point[] p = po.getHitp();
			double ax,ay,bx,by,cx,cy,d2,r2,a2,b2;

			// オブジェクトの中心から各線分 (最後の点から最初の点への辺も) への距離を計算する
			for ( int i = 0 ; i < p.length ; i++ ){
				Point q = p[(i+1) % p.length];
				ax = getx() - p[i].x;
				ay = gety() - p[i].y;
				bx = q.x - p[i].x;
				by = q.y - p[i].y;
		        // The squared cross product of a and b divided by d2 is the squared distance from
		        // the center to the edge's line; a zero-length edge makes that NaN, so it never
		        // hits.
		        d2 = bx * bx + by * by;
				// c runs from the edge's end to the center; when a·b and c·b have opposite signs
				// or one is zero, the foot of the perpendicular lies on the segment.
				cx = getx() - q.x;
				cy = gety() - q.y;
		        a2 = ax * ax + ay * ay;
		        b2 = cx * cx + cy * cy;
		        r2 = getHitr() * getHitr();
		        // 線分を含む直線とオブジェクトの中心との距離が、半径より短かいか
		        if ( Math.pow( (ax * by - ay * bx ) , 2 ) / d2 <= r2 ){
		        	// オブジェクトの中心から線分に垂線を引いて、線分と交差しているか
		        	if ( ( ax * bx + ay * by ) * ( cx * bx + cy * by ) <= 0 ){
		        		// 交差しているので終り
		        		return true;
		        	}
		        	else {
		        		// 交差していないが、線分の端点が円内にあるか
		        		if ( b2 <= r2 || a2 <= r2 ){
		        			return true;
		        		}
		        	}
		        }
		    }
			return false;
		}
		// LineObjectとの当たり判定
		public boolean isHit(LineObject lo){
			// Reads only the first two points, so the array needs at least two. Example: center
			// (0,0), radius 1, segment (-5,0.5) to (5,0.5) gives 25/100=0.25 for the squared line
			// distance and dot products 50 and -50, so it hits.
			Point[] p = lo.getPoints();
			double ax,ay,bx,by,cx,cy,d2,r2,a2,b2;


			ax = getx() - p[0].x;
			ay = gety() - p[0].y;
			bx = p[1].x - p[0].x;
			by = p[1].y - p[0].y;
	        d2 = bx * bx + by * by;
			cx = getx() - p[1].x;
			cy = gety() - p[1].y;
	        a2 = ax * ax + ay * ay;
	        b2 = cx * cx + cy * cy;
	        r2 = getHitr() * getHitr();
	        // 線分を含む直線とオブジェクトの中心との距離が、半径より短かいか
	        if ( Math.pow( (ax * by - ay * bx ) , 2 ) / d2 <= r2 ){
	        	// オブジェクトの中心から線分に垂線を引いて、線分と交差しているか
	        	if ( ( ax * bx + ay * by ) * ( cx * bx + cy * by ) <= 0 ){
	        		// 交差しているので終り
	        		return true;
	        	}
	        	else {
	        		// 交差していないが、線分の端点が円内にあるか
	        		if ( b2 <= r2 || a2 <= r2 ){
	        			return true;
	        		}
	        	}
	        }
			return false;
		}

}
