/*
 * Declares a message board built on RectangleObject. It holds three board drawables, a
 * LinearMoveObject icon, text, a board state, a move counter, and default and target pairs for
 * position and alpha.
 */
package com.beldavan.common.glbaseobject2;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.beldavan.common.glbaseobject.LinearMoveObject;
import com.beldavan.common.glbaseobject.RectangleObject;

public class MessageBoard extends RectangleObject{
	//constant
	public static final int BOARD_IMAGE = 0;
	public static final int BOARD_FOCUS_ON = 1;
	public static final int BOARD_FOCUS_OFF = 2;
	public static final int TEXT_MAX = 3;
	private boolean activeFlg = true;
	//SubObject
	private Paint paint;
	private Drawable boardImage;
	private Drawable boardImageOn;
	private Drawable boardImageOff;
	private LinearMoveObject iconImage;
	

	//Member
	private String text;
	private int boardState;
	private int moveCount;
	
	private float defaultX;
	private float defaultY;
	private float targetX;
	private float targetY;
	
	private int defaultA;
	private int targetA;
	
	public MessageBoard(
			float x, float y, float w, float h,
			float r, float g, float b, float a,
			Drawable icon, Drawable image,
			Drawable image_on, Drawable image_off,
			Typeface font){
		super(x,y,w,h,r,g,b,a);

	}
}
