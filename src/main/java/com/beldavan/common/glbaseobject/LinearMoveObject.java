/*
 * Eases a sprite's position and alpha toward a target, halving the remaining gap on each
 * moveAction call and snapping exactly to the target when the countdown reaches zero. The
 * constructor records its arguments as both the defaults and the current target, and setDefault
 * heads back to them. A count of -1 means idle, so moveAction has to be called repeatedly after
 * setTarget or setDefault.
 */
package com.beldavan.common.glbaseobject;

public class LinearMoveObject extends BaseObject {
	public LinearMoveObject(float x, float y, float w, float h, int a ) {
		super(x, y, w, h, a);
		this.setMoveCount(-1);
		this.setDefaultX(x);
		this.setDefaultY(y);
		this.setDefaultA(a);
		this.setTargetX(x);
		this.setTargetY(y);
		this.setTargetA(a);
	}


	/**
	 * Example: x=0, target 100 and count 2 give x=50, then 75, then a snap to 100 with the count
	 * at -1, so a count of n takes n+1 calls; a negative count moves nothing.
	 */
	public void moveAction(){
		if ( this.getMoveCount() >= 0 ){
			if ( this.getMoveCount() == 0 ){
				setx(getTargetX());
				sety(getTargetY());
				setAlpha(getTargetA());
			}
			else {
				setx(getx() + ((getTargetX() - getx())/2));
				sety(gety() + ((getTargetY() - gety())/2));
				setAlpha(getAlpha() + ((getTargetA() - getAlpha()) / 2));
			}
			this.setMoveCount(getMoveCount()-1);
		}
	}

	public void setDefault( int MC ){
		setTargetX( this.getDefaultX());
		setTargetY( this.getDefaultY());
		setTargetA( this.getDefaultA());
		setMoveCount(MC);
	}

	public void setTarget( float tx , float ty , int ta ,int MC ){
		setTargetX( tx );
		setTargetY( ty );
		setTargetA( ta );
		setMoveCount(MC);
	}

	private int moveCount ;

	private float defaultX ;
	private float defaultY ;
	private float targetX ;
	private float targetY ;
	private int   defaultA ;
	private int   targetA ;

	public int getMoveCount() {
		return moveCount;
	}

	public void setMoveCount(int moveCount) {
		this.moveCount = moveCount;
	}

	public float getDefaultX() {
		return defaultX;
	}

	public void setDefaultX(float x) {
		this.defaultX = x;
	}

	public float getDefaultY() {
		return defaultY;
	}

	public void setDefaultY(float y) {
		this.defaultY = y;
	}

	public float getTargetX() {
		return targetX;
	}

	public void setTargetX(float targetX) {
		this.targetX = targetX;
	}

	public float getTargetY() {
		return targetY;
	}

	public void setTargetY(float targetY) {
		this.targetY = targetY;
	}

	public int getDefaultA() {
		return defaultA;
	}


	public void setDefaultA(int defaultA) {
		this.defaultA = defaultA;
	}


	public int getTargetA() {
		return targetA;
	}


	public void setTargetA(int targetA) {
		this.targetA = targetA;
	}

}
