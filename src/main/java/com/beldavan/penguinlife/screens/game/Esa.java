package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

/**
 * Food dropped on the floor by the player (items 101 and 102). It is not saved: the user item is
 * the shared food-stock row, whose cage_id counts the food left.
 */
public class Esa extends HamBaseObject
{
	/**
	 * Food now on the floor; Player drops no more while it is 3 or more, and Hamster lowers it
	 * when one is eaten.
	 */
	public static int currentEsa = 0;
	/**
	 * Side of one piece of food; 0 until initEsa runs.
	 */
	private static float esaLength;

	/**
	 * 0 while the food lies on the floor, 1 once eaten; GameScreen then removes it.
	 */
	public int esa_status;

	/**
	 * Called for each new GameScreen: nothing lies on its floor yet.
	 */
	public static void initEsa(GameScreen screen)
	{
		// One eighth of the screen width, i.e. 60 px on a 480 px wide screen.
		esaLength = screen.screenWidth/8f;
		currentEsa = 0;
	}

	public Esa(GameScreen screen, UserItemDto userItem, ItemDto item)
	{
		// The position is set by the caller after construction.
		super(screen, item, userItem, 0f, 0f, esaLength, esaLength);
		esa_status = 0;
		// Counted here at construction, so every Esa made adds one. Nothing in this class lowers
		// it again.
		currentEsa++;
		setCurrentImage();
		Assets.playSound(Assets.se_esa);
	}

	@Override
	public void present(SpriteBatcher batcher)
	{
		// One batch binds only currentTexture, so currentRegion must be a region of that texture.
		// Both cases in setCurrentImage keep that.
		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();
	}

	@Override
	public void presentOver(SpriteBatcher batcher)
	{

	}

	@Override
	protected void dispose()
	{

	}

	/**
	 * Nothing to save: the food-stock row is written by Player and GameScreen.savePosition.
	 */
	@Override
	public void savePosition() {

	}

	@Override
	void setCurrentImage() {

		// Any id other than 101 or 102 leaves the texture and region as they were before this
		// call, and that region is what gets drawn.
		switch(currentItem.getItemId())
		{
		case 101:
			this.currentTexture=AssetsGame.tx_obj_feed1;
			this.currentRegion=AssetsGame.tr_obj_2x2[0];
			break;
		case 102:
			this.currentTexture=AssetsGame.tx_obj_feed1;
			this.currentRegion=AssetsGame.tr_obj_2x2[1];
			break;
		default:
			break;
		}

		image.setImage(currentRegion);
		image.setFix(0);
	}

}
