/*
 * Base for objects placed in the game room: it holds the item records, a position vector, a base
 * size, a scale and an ImageBoard drawn at that position. Subclasses supply the image, drawing,
 * disposal and persistence, and update only advances the two timers. The board is given copies of
 * x and y, so changing currentPosition has no visible effect until setPosition or
 * setPositionAndScale pushes it into the board. Both methods derive scale from y, from 1.2 at y 0
 * down to 0.9 at y equal to the screen height.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsTitle;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public abstract class HamBaseObject {

	/**
	 * Values for distance; new objects start with DISTANCE_RIGHT.
	 */
	protected static final int DISTANCE_RIGHT = 0;
	protected static final int DISTANCE_LEFT = 1;

	protected static final int MCOL_ORANGE = 0;
	protected static final int MCOL_RED = 1;
	protected static final int MCOL_BLUE = 2;
	
	protected static final int MPLA_TOP = 0;
	protected static final int MPLA_CENTER = 1;
	protected static final int MPLA_BOTTOM = 2;

	/**
	 * Values for status: catchedAction sets STATE_HANGED and releasedAction sets STATE_FREE.
	 */
	protected static final int STATE_FREE = 0;
	protected static final int STATE_HANGED = 1;
		
	protected GameScreen screen;

	protected ItemDto currentItem;
	protected UserItemDto currentUserItem;

	protected Texture currentTexture;
	protected TextureRegion currentRegion;

	

	/**
	 * Centre of the object; the image board gets its coordinates only when setxywh is called.
	 */
	protected Vector2 currentPosition;
	protected float baseWidth, baseHeight;
	protected float currentScale;
	protected ImageBoard image;

	protected float stateTime;
	protected float actionTime;

	protected int status;
	protected int distance;
	
	
	
	/**
	 * Set by setDrawMeter and counted down by presentMeter on each call while positive, so it can
	 * end up to one deltaTime below zero.
	 */
	private float restMeterTime;

	
	public HamBaseObject(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) {
		this.screen = screen;
		
		this.currentItem = item;
		this.currentUserItem = userItem;

		// Defaults until a subclass's setCurrentImage replaces them; the board below is built with
		// tr_dum.
		this.currentTexture = Assets.tx_items;
		this.currentRegion = AssetsTitle.tr_dum;

		
		currentPosition = new Vector2(x, y);
		baseWidth = w;
		baseHeight = h;
		
		this.currentScale = 1f;
					
		this.image = new ImageBoard(currentPosition.x, currentPosition.y, baseWidth * currentScale, baseHeight * currentScale, 1.0f, 1.0f, 1.0f, 1.0f, null, currentRegion);		
		
		stateTime = 0f;												
		actionTime = 0f;
		this.status = STATE_FREE;
		this.distance = DISTANCE_RIGHT;
	}

	protected void touchDownAction(){}

	protected void touchMoveAction(){}
	
	protected void touchUpAction(){}

	protected void touchNoAction(){}
	
	protected void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		stateTime += deltaTime;
		actionTime += deltaTime;
	}
	
	protected void setPositionAndScale(){
		
		// Example: screenHeight 800 and y 400 give 400*0.3/800 + 0.9 = 1.05.
		currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;

		// X is kept so that 80% of the scaled width stays on screen, using the scale from the
		// unclamped y.
		if(currentPosition.x - (baseWidth*0.8f *currentScale)/2 < 0){
			currentPosition.x =  (baseWidth*0.8f *currentScale)/2;
		} else if(screen.screenWidth < currentPosition.x + (baseWidth*0.8f *currentScale)/2){
			currentPosition.x = screen.screenWidth - (baseWidth*0.8f *currentScale)/2;
		}
		// Each category gets its own y band, and each time y is clamped the scale is recomputed
		// because it depends on y. DECORATE keeps 80% of half the scaled height above 0 and its
		// centre at most at screenHeight; a null item skips all item bands.
		if(this.currentItem != null && this.currentItem.getCategoryId() == ItemDto.DECORATE){
			if(currentPosition.y - (baseHeight*0.8f *currentScale)/2 < 0){
				currentPosition.y =  (baseHeight*0.8f *currentScale)/2;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			} else if(screen.screenHeight < currentPosition.y){
				currentPosition.y = screen.screenHeight;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			}
		} else if(this.currentItem != null && this.currentItem.getCategoryId() == ItemDto.AIRPUMP){
			// AIRPUMP stays between 5% and 10% of the height, SLIDING between 48% and 83%, and
			// RUNNING between 53% and 90%.
			if(currentPosition.y > screen.screenHeight * 0.10f){
				currentPosition.y = screen.screenHeight * 0.10f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			} else if(screen.screenHeight * 0.05f > currentPosition.y){
				currentPosition.y = screen.screenHeight * 0.05f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			}
		} else if(this.currentItem != null && this.currentItem.getCategoryId() == ItemDto.SLIDING){
			if(currentPosition.y > screen.screenHeight * 0.83f){
				currentPosition.y = screen.screenHeight * 0.83f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			} else if(currentPosition.y < screen.screenHeight * 0.48f){
				currentPosition.y = screen.screenHeight * 0.48f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			}
		} else if(this.currentItem != null && this.currentItem.getCategoryId() == ItemDto.RUNNING){
			if(screen.screenHeight*0.9f < currentPosition.y){
				currentPosition.y = screen.screenHeight*0.9f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			} else if(currentPosition.y < screen.screenHeight * 0.53f){
				currentPosition.y = screen.screenHeight * 0.53f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			}
		} else if (getClass() == Hamster.class && ((Hamster) this).mode == Hamster.MODE_SWIMMING) {
			currentScale = ((screen.screenHeight - currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
		} else {
			// Default band for everything else, including null items: 45% to 90% of the height.
			if(currentPosition.y < screen.screenHeight * 0.45f){
				currentPosition.y = screen.screenHeight * 0.45f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			} else if(screen.screenHeight*0.9f < currentPosition.y){
				currentPosition.y = screen.screenHeight*0.9f;
				currentScale = ((screen.screenHeight- currentPosition.y) * 0.3f / screen.screenHeight) + 0.9f;
			}
		}
		// Hit box is left unchanged here; setPosition is what sets it to 80%.
		image.setxywh(currentPosition.x, currentPosition.y, baseWidth * currentScale, baseHeight * currentScale);
		
	}

	protected void setPosition(){
		// Same scale formula as setPositionAndScale, but without any clamping.
		currentScale = 0.9f + 0.3f * (screen.screenHeight- currentPosition.y) / screen.screenHeight;
		image.setxywh(currentPosition.x, currentPosition.y, baseWidth*currentScale, baseHeight*currentScale);		
		image.setHitwh(image.getw() * 0.8f, image.geth() * 0.8f);		
	}
	
	protected void moveHamObject(){		
	}	
	
	abstract void present(SpriteBatcher batcher);
	abstract void presentOver(SpriteBatcher batcher);
	
	/**
	 * Half alpha marks the held state; releasedAction restores full alpha.
	 */
	protected void catchedAction(){
		this.status = STATE_HANGED;
		this.image.setAlpha(0.5f);
	}
	protected void releasedAction(){
		this.status = STATE_FREE;
		this.image.setAlpha(1.0f);
	}
	
	protected void setDrawMeter(float drawTime){
		restMeterTime = drawTime;
	}
	
	protected  void presentMeter(SpriteBatcher batcher, int max, int current, int col, int place, float drawTime, float deltaTime){
		if(restMeterTime > 0){
			restMeterTime -= deltaTime;
		}
	}
	
	abstract void dispose();
	
	public boolean isHit(float x, float y) {
		return image.isHit(x, y);
	}

	public float getCurrentX() {
		return this.currentPosition.x;
	}

	public void setCurrentX(float currentX) {
		this.currentPosition.x = currentX;
	}


	
	public float getCurrentY() {
		return this.currentPosition.y;
	}

	public void setCurrentY(float currentY) {
		this.currentPosition.y = currentY;
	}

	public ItemDto getCurrentItem(){
		return this.currentItem;
	}

	/**
	 * Swaps both records and refreshes the image so the subclass can pick a region for the new
	 * item.
	 */
	public void setCurrentItem(ItemDto item, UserItemDto userItem){
		this.currentItem = item;
		this.currentUserItem = userItem;
		setCurrentImage();
	}

	
	abstract void savePosition();
	
	abstract void setCurrentImage();	

	public TextureRegion getCurrentImage(){
		return this.currentRegion;
	}

	public float getBaseW() {
		return baseWidth;
	}

	public float getBaseH() {
		return baseHeight;
	}

	/**
	 * Takes effect on the board only at the next setPosition or setPositionAndScale.
	 */
	public void setBaseWH(float w, float h) {
		baseWidth = w;
		baseHeight = h;
	}
	
}
