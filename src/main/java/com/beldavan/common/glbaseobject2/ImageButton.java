/*
 * Implements a touch button with three texture regions. The caller feeds touch events to update
 * each frame and polls isButtonOn. stateId decides whether touches are processed and whether the
 * button has fired, while imageId picks the texture that draw shows; setLock and setVisible change
 * both together. A release inside the bounds latches the on state until buttonOff clears it, and
 * animeId chooses whether focus textures overlay the normal texture or replace it.
 */
package com.beldavan.common.glbaseobject2;

import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject.RectangleObject;
import com.beldavan.penguinlife.Assets;

public class ImageButton extends RectangleObject {
	
	// ***************************************
	// Fields
	// ***************************************
	
	private static Integer id;
	private String TAG = "ImageButton";
	
	// ---------------------------
	// static
	// ---------------------------
	//state
	private static final int STATE_ON = 0;
	private static final int STATE_OFF = 1;
	private static final int STATE_LOCK = 2;
	private static final int STATE_NONE = 3;
	private static final int STATE_MAX = 4;
	
	public static final int IMAGE_NORMAL = 0;
	public static final int IMAGE_FOCUSED = 1;
	public static final int IMAGE_LOCKED = 2;
	public static final int IMAGE_INVISIBLE = 3;
	public static final int IMAGE_MAX = 4;
	
	public static final int ANIME_FILTER = 0;
	public static final int ANIME_REPLACE = 1;
	public static final int ANIME_MAX = 2;
	
	// ---------------------------
	// member 
	// ---------------------------
	private int stateId;
	private int imageId;
	private int animeId;
	
	private TextureRegion image_normal;
	private TextureRegion image_focus_in;
	private TextureRegion image_focus_out;
	
	private String label;
	/**
	 * ラベル用変数
	 * */
	private float label_x;
	private float label_y;
	private float label_w;
	private float label_h;
	
	// ***************************************
	// Methods
	// ***************************************
	
	// ---------------------------
	// init
	// ---------------------------
	
	private void setTAG(){
		// The static counter is shared by all instances: the first button created gets id 0 and
		// each later one the next number.
		if(id == null)
			id = 0;
		else
			id++; 
		this.TAG = this.TAG+"[id="+ImageButton.id+"]";
	}
	
	public ImageButton(
			float x, float y, float w, float h,
			float r, float g, float b, float a,
			String label,
			TextureRegion image_normal, TextureRegion image_focus_in, TextureRegion image_focus_out){
		super(x,y,w,h,r,g,b,a);
		setTAG();
		stateId = STATE_OFF;
		imageId = IMAGE_NORMAL;
		setAnimId(ANIME_FILTER);
		this.label = label;
		// Label geometry depends only on the label and the inherited bounds, so it can run before
		// the textures are assigned.
		setLabelFix();
		this.image_normal=image_normal;
		this.image_focus_in=image_focus_in;
		this.image_focus_out=image_focus_out;
	}
	
	// ---------------------------
	// update
	// ---------------------------
	public boolean update(int type,Vector2 touchPoint){
		// STATE_ON falls through into the STATE_OFF handling, so a fired button keeps tracking
		// touches. Locked and hidden states skip input entirely and leave imageId as set.
		switch(stateId){
		case STATE_ON:
			//ButtonOnTurnOff
		case STATE_OFF:
			//touch check
			imageId=IMAGE_NORMAL;
			// imageId was just reset to normal, so the focused image lasts only while a down or
			// drag hits the bounds; misses and other events show normal.
			if(isHit(touchPoint.x,touchPoint.y)){
				switch(type){
				case Input.TouchEvent.TOUCH_DOWN:
					imageId=IMAGE_FOCUSED;
					Assets.playSound(Assets.se_click_down);
					break;
				case Input.TouchEvent.TOUCH_DRAGGED:
					imageId=IMAGE_FOCUSED;
					break;
				// Only a release inside the bounds fires the button; releasing after dragging out
				// leaves it off.
				case Input.TouchEvent.TOUCH_UP:
					imageId=IMAGE_NORMAL;
					stateId=STATE_ON;
					Assets.playSound(Assets.se_click_up);
					break;
				}
			}
		}
		// Always false; callers detect a press through isButtonOn.
		return false;
	}
	
	// ---------------------------
	// draw
	// ---------------------------
	public void draw(SpriteBatcher batcher){
		switch(imageId){
		case IMAGE_NORMAL:
			draw(batcher, image_normal);
			drawLabel(batcher);
			break;
		case IMAGE_FOCUSED:
			switch(animeId){
			// Filter mode paints the focus texture after the normal one and the label, so the
			// overlay covers the label too.
			case ANIME_FILTER:
				draw(batcher, image_normal);
				drawLabel(batcher);
				draw(batcher, image_focus_in);
				break;
			case ANIME_REPLACE:
				draw(batcher, image_focus_in);
				drawLabel(batcher);
				break;
			}
			break;
		case IMAGE_LOCKED:

			switch(animeId){
			case ANIME_FILTER:
				draw(batcher, image_normal);
				drawLabel(batcher);
				draw(batcher, image_focus_out);
				break;
			case ANIME_REPLACE:
				draw(batcher, image_focus_out);
				drawLabel(batcher);
				break;
			}
			break;
		case IMAGE_INVISIBLE:
			break;
		}
	}
	
	public void drawLabel(SpriteBatcher batcher){
		
	}
	
	public void setLock(boolean b){
		if(b){
			stateId = STATE_LOCK;
			imageId = IMAGE_LOCKED;
		} else {
			stateId = STATE_OFF;
			imageId = IMAGE_NORMAL;
		}
	}
	public void setVisible(boolean b){
		if(b){
			stateId = STATE_OFF;
			imageId = IMAGE_NORMAL;
		} else {
			stateId = STATE_NONE;
			imageId = IMAGE_INVISIBLE;
		}
	}
	public boolean isButtonOn(){
		if(stateId == STATE_ON)
			return true;
		else 
			return false;
	}
	/**
	 * Only clears the fired state; imageId is untouched until the next update resets it.
	 */
	public void buttonOff(){
		stateId = STATE_OFF;
	}
	
	
	
	/**
	 * Getter/Setter 
	 * */
	public TextureRegion getImage() {
		return image_normal;
	}

	public void setImage(TextureRegion image_normal, TextureRegion image_focus_in, TextureRegion image_focus_out) {
		// A null argument keeps the current texture, so one region can be swapped alone.
		if(image_normal != null)
		this.image_normal = image_normal;
		if(image_focus_in != null)
			this.image_focus_in = image_focus_in;
		if(image_focus_out != null)
			this.image_focus_out = image_focus_out;
	}
	
	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	
	public int getAnimeId() {
		return animeId;
	}

	public void setAnimId(int animeId) {
		this.animeId = animeId;
	}
	
	/**
	 * RectangleObjectをimageに合わせる
	 * @param type
	 */
	public void setFix(int type){
		// Skipped when there is no normal texture, leaving bounds and label geometry unchanged.
		if(image_normal != null){
			super.setFix(image_normal, type);
			setLabelFix();
		}
	}
	
	public String getLabel() {
		return label;
	}

	/**
	 * Label geometry is not recomputed here; call setLabelFix or setFix after changing the label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setLabelFix(){
		if(label != null){
			this.label_x = this.getLeft();
			this.label_y = this.gety()-1;
			this.label_w = this.getw() / (this.label.length()-1);
			this.label_h = this.geth()*0.65f;
		}
	}
}
