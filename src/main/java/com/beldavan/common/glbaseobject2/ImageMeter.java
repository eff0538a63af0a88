/*
 * Builds a meter from three rectangles, each paired with its drawable. The background matches the
 * meter's own bounds. The off and on bars sit at the same x and y with 80 percent of the width and
 * 60 percent of the height.
 */
package com.beldavan.common.glbaseobject2;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.beldavan.common.glbaseobject.RectangleObject;

public class ImageMeter extends RectangleObject{
	
	//SubObject
	private Paint paint;
	
	private RectangleObject meter_back;
	private Drawable meter_image_back;
	private RectangleObject meter_off;
	private Drawable meter_image_off;
	private RectangleObject meter_on;
	private Drawable meter_image_on;
	
	//Member
	private int meter = 0;
	private int meter_min = 0;
	private int meter_max = 100;
	private int meter_diff = 1;
	private int meter_buffer = 0;
	
	private String text;
	
	private boolean activeFlg;
	
	public ImageMeter(
			float x, float y, float w, float h,
			float r, float g, float b, float a,
			Drawable back,Drawable on, Drawable off,
			Typeface font){
		super(x,y,w,h,r,g,b,a);
		meter_back = new RectangleObject(
				x,y,w,h,
				r,g,b,a);
		meter_image_back = back;
		
		// For a 200 by 50 meter, the off and on bars are 160 by 30.
		meter_off = new RectangleObject(
				x,y,w*0.8f,h*0.6f,
				r,g,b,a);
		meter_image_off = off;

		meter_on = new RectangleObject(
				x,y,w*0.8f,h*0.6f,
				r,g,b,a);
		meter_image_on = on;
	}
}
