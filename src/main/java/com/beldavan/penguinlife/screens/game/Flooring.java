/*
 * Builds a floor item that draws its floor region plus a set of dust pieces the player taps to
 * clean. The constructor reads the dust count and time saved in two SharedPreferences files and
 * adds one piece per three minutes elapsed. It caps the total, creates that many RoomDust pieces
 * and saves the new count and time at once. Pieces are scattered around two static anchor points,
 * and each new piece moves its anchor to itself, so later pieces land near earlier ones.
 * cleanAction ends tapped pieces and awards stars and coins, update then removes ended pieces, and
 * present draws the rest.
 */
package com.beldavan.penguinlife.screens.game;

import android.content.Context;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Flooring extends HamBaseObject{

	/**
	 * Cap on the number of dust pieces added when the floor is built; the loop below is inclusive,
	 * so up to DUST_MAX + 1 pieces are made.
	 */
	private static final int DUST_MAX = 5;
	/**
	 * Seconds away per new dust piece: 180, so one piece per three minutes.
	 */
	private static final int DUST_INT_OUT  = 3 * 60;
	private static final int DUST_INT_IN = 2 * 60 * 60;
	/**
	 * Each key is used both as the SharedPreferences file name and as the entry key; this one
	 * holds the number of pieces left at the last save.
	 */
	private static final String KEY_DUST_NUM = "dust_last_num";
	private static final String KEY_DUST_TIM = "dust_last_time";
	protected Random rand;
	/**
	 * Side of each square dust piece, 15% of window width; it is static, so each Flooring
	 * construction resets it for all instances.
	 */
	private static float dustLength;
	/**
	 * Always this flooring; RoomDust reads its position through it when calling the base
	 * constructor.
	 */
	protected Flooring chip;
	/**
	 * Two anchors set randomly here; each RoomDust then moves one of them to where it placed
	 * itself.
	 */
	private static float dust1X, dust1Y, dust2X, dust2Y;
	List<RoomDust> roomDusts = new ArrayList<RoomDust>();
	
	public Flooring(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w,
			float h) {
		super(screen, item, userItem, x, y, w, h);
		this.chip = this;	
		this.rand = new Random();
		
		dustLength = Util.getWindowWidth() * 0.15f;
		int diffX = (int) (Util.getWindowWidth() * 0.1f);
		int diffY = (int) (Util.getWindowHeight() * 0.1f);
		
		// Only the bound is offset, not the result, so the value runs from 0 to width - 2*diffX;
		// e.g. width 1000 gives diffX 100 and a range of 0..799.
		dust1X = rand.nextInt((int) (Util.getWindowWidth() - diffX * 4) + (diffX * 2));
		// Same scheme for y with three diffY margins: height 600 gives diffY 60 and a range of
		// 0..419.
		dust1Y = rand.nextInt((int) (Util.getWindowHeight() - diffY * 6) + (diffY * 3));
		dust2X = rand.nextInt((int) (Util.getWindowWidth() - diffX * 4) + (diffX * 2));
		dust2Y = rand.nextInt((int) (Util.getWindowHeight() - diffY * 6) + (diffY * 3));				
		setCurrentImage();
		// Defaults to 10 on first run, but the cap below brings that down to DUST_MAX.
		int dustNum = Util.currentActivity.getSharedPreferences(KEY_DUST_NUM, Context.MODE_PRIVATE).getInt(KEY_DUST_NUM, 10);
		// Adds whole three-minute periods since the last save, minus one so the inclusive loop
		// below makes saved + periods pieces; with no saved time the elapsed time is 0. E.g. 2
		// saved and 10 minutes away: 2 + 600/180 - 1 = 4, so the loop makes 5; 0 saved and 0
		// elapsed gives -1 and no pieces.
		dustNum += (int)(((System.currentTimeMillis() - Util.currentActivity.getSharedPreferences(KEY_DUST_TIM, Context.MODE_PRIVATE).getLong(KEY_DUST_TIM, System.currentTimeMillis())) / 1000 / DUST_INT_OUT)) - 1;
		if( dustNum > DUST_MAX){
			dustNum = DUST_MAX;
		}
		for(int cnt=0; cnt<=dustNum; cnt++){
			roomDusts.add(new RoomDust(screen));
		}
		// Stores the count just made and the current time, so the next construction measures from
		// now and the same absence is not counted twice.
		savePosition();
	}

	/**
	 * Tests every piece rather than stopping at the first, so overlapping pieces under one tap are
	 * all cleaned; returns true if any was.
	 */
	public boolean cleanAction(GameScreen screen, Vector2 touchPoint){
		boolean status = false;
		for(int cnt=0; cnt<roomDusts.size(); cnt++){
			RoomDust roomDust = roomDusts.get(cnt);
			if(roomDust.cleanAction(screen,  touchPoint)){
				status = true;				
			}
		}
		return status;
	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		super.update(player, hamObjects, deltaTime);
		int len = roomDusts.size();
		for(int cnt=0; cnt<len; cnt++){
			RoomDust roomDust = roomDusts.get(cnt);
			roomDust.update(deltaTime);
			// Recomputes the piece's scale from its y and sets an 80% hit box, which cleanAction's
			// isHit uses.
			roomDust.setPosition();
			// Removing shifts later pieces down one index; len-- keeps the bound right, but the
			// piece moved into slot cnt is not updated until the next frame.
			if(roomDust.state == RoomDust.STATE_END){
				roomDusts.remove(roomDust);
				len--;
			}
		}
	}
	
	@Override
	public void present(SpriteBatcher batcher) {
		
		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();

		int len = roomDusts.size();
		if(len > 0){
			// All dust uses Assets.tx_items, the texture the base constructor assigns and RoomDust
			// never changes, so one batch draws it all; an empty list skips the batch.
			batcher.beginBatch(Assets.tx_items);
			for(int cnt=0; cnt<len; cnt++){
				RoomDust roomDust = roomDusts.get(cnt);
				roomDust.present(batcher);
			}
			batcher.endBatch();
		}
	}	
	
	@Override
	public void presentOver(SpriteBatcher batcher) {
	}	
	
	@Override
	protected void dispose() {
	}

	@Override
	protected void savePosition() {
		Util.currentActivity.getSharedPreferences(KEY_DUST_NUM, Context.MODE_PRIVATE).edit().putInt(KEY_DUST_NUM, roomDusts.size() ).commit();
		Util.currentActivity.getSharedPreferences(KEY_DUST_TIM, Context.MODE_PRIVATE).edit().putLong(KEY_DUST_TIM, System.currentTimeMillis() ).commit();
	}
	
	@Override
	public void setCurrentImage() {
		// ITEM連動で描画設定
		if (currentItem != null){
			// Item id 702 picks the second region; 701, any other id and no item all give the
			// first, and every case uses the same texture.
			if (currentItem.getItemId() == 701) {
				currentTexture = AssetsGame.tx_obj_flooring1;
				currentRegion = AssetsGame.tr_obj_flooring1;
			} else if (currentItem.getItemId() == 702){
				currentTexture = AssetsGame.tx_obj_flooring1;
				currentRegion = AssetsGame.tr_obj_flooring2;
			} else {
				currentTexture = AssetsGame.tx_obj_flooring1;
				currentRegion = AssetsGame.tr_obj_flooring1;
			}
			
		} else {
			currentTexture = AssetsGame.tx_obj_flooring1;
			currentRegion = AssetsGame.tr_obj_flooring1;
		}
		image.setImage(currentRegion);			
		image.setFix(0);
	}
		
	
	/**
	 * Dust piece owned by the enclosing floor; it reads the floor's random source, anchors and
	 * dustLength, so it can only be made from a Flooring.
	 */
	private class RoomDust extends HamBaseObject{
		protected static final int STATE_END = 1;
		protected static final int STATE_RUN = 0;
		public int state;

		
		public RoomDust(GameScreen screen) {
			super(screen, null, null,  chip.getCurrentX(),  chip.getCurrentY(), dustLength, dustLength);
			// Offset of 0..dustLength-1 in each axis from the chosen anchor.
			float dustX = rand.nextInt((int)dustLength);
			float dustY = rand.nextInt((int)dustLength);
			
			// Half the pieces follow anchor 1 and half follow anchor 2; the x offset is added for
			// values 501..999, just under half the time, and subtracted otherwise.
			if(rand.nextInt(1000) < 500){
				if(rand.nextInt(1000) > 500){
					dustX = dustX + dust1X;			
				} else {					
					dustX = dust1X - dustX;			
				}
				if(rand.nextInt(1000) < 500){
					dustY = dustY + dust1Y;			
				} else {					
					dustY = dust1Y - dustY;			
				}
				// Out-of-range values are pushed well inside rather than to the edge: with width
				// 1000 and dustLength 150, x 100 becomes 300 and x 900 becomes 700; y's lower
				// bound is 2*dustLength, reset to 3*dustLength.
				if(dustX < dustLength){
					dustX = dustLength * 2;
				} else if(dustX > Util.getWindowWidth() - dustLength){
					dustX = Util.getWindowWidth() - dustLength * 2;
				}
				if(dustY < dustLength * 2){
					dustY = dustLength * 3;
				}  else if(dustY > Util.getWindowHeight() - dustLength){
					dustY = Util.getWindowHeight() - dustLength * 2;
				}
				// Moving the anchor to this piece makes the next piece on this anchor start from
				// here, so the pieces drift as a chain.
				dust1X = dustX;
				dust1Y = dustY;
			} else {				
				if(rand.nextInt(1000) > 500){
					dustX = dustX + dust2X;			
				} else {					
					dustX = dust2X - dustX;			
				}
				if(rand.nextInt(1000) < 500){
					dustY = dustY + dust2Y;			
				} else {					
					dustY = dust2Y - dustY;			
				}
				if(dustX < dustLength){
					dustX = dustLength * 2;
				} else if(dustX > Util.getWindowWidth() - dustLength){
					dustX = Util.getWindowWidth() - dustLength * 2;
				}
				if(dustY < dustLength * 2){
					dustY = dustLength * 3;
				}  else if(dustY > Util.getWindowHeight() - dustLength){
					dustY = Util.getWindowHeight() - dustLength * 2;
				}
				dust2X = dustX;
				dust2Y = dustY;
			}
			currentPosition.set(dustX, dustY);
			setCurrentImage();
			state = STATE_RUN;
		}	
		
		@Override
		void dispose() {			
		}

		@Override
		void savePosition() {			
		}

		@Override
		void setCurrentImage() {
			// Only the region changes; the texture stays the base's Assets.tx_items, which
			// Flooring.present relies on.
			currentRegion = Assets.tr_obj_dust;
			image.setImage(currentRegion);			
			image.setFix(0);
		}

		
		public boolean cleanAction(GameScreen screen, Vector2 touchPoint){
			boolean status = false;
			
			// A piece already cleaned can wait a frame in the list (see update): it pays only once.
			if(state == STATE_RUN && image.isHit(touchPoint.x, touchPoint.y)){
				// Awards one star balloon and one coin balloon at this piece and runs the cleaning
				// collection check before ending it.
				screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_STAR, 1);
				screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, 1);
				screen.itemBalloons.collectionCheck(this, ItemBalloons.COLL_SOUZI);
				state = STATE_END;
				status = true;
			}
			return status;
		}		
		
		public void update(float deltaTime) {
			// Player and object list are passed as null; the base update uses only deltaTime.
			super.update(null, null, deltaTime);
			
		}
		
		@Override
		public void present(SpriteBatcher batcher) {
			image.draw(batcher);
		}	
		
		@Override
		public void presentOver(SpriteBatcher batcher) {
		}	
		
	}
}
