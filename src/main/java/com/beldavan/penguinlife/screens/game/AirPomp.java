/*
 * A placeable pomp object that draws its item sprite plus an animated bubble and saves its
 * position through the database adapter. The constructor places it from the saved user item or,
 * without one, at a default spot. It then picks its sprite via setCurrentImage before building the
 * bubble board from the sprite's bounds. Without a user item, update and present do nothing, so
 * such a pomp is neither updated nor drawn.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public class AirPomp extends HamBaseObject {

	protected ImageBoard image2;
	protected Animation currentAnimation;
	
	public AirPomp(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) 
	{
		super(screen, item, userItem, x, y, w, h);

		float currentX=0f;
		float currentY=0f;

        if(currentUserItem!=null) {
			currentX=currentUserItem.getPositionX();
			currentY=currentUserItem.getPositionY();
		}else {
			// Default spot without a saved item: 10% of window width and 20% of height, e.g. 108
			// by 384 on a 1080 by 1920 window.
			currentX=Util.getWindowWidth()*0.10f;
			currentY=Util.getWindowHeight()*0.20f;
		}

        currentPosition.set(currentX, currentY);
        setCurrentImage();

        // image must already hold the sprite here, because the bubble's initial bounds copy it;
        // present recomputes them each frame.
        image2=new ImageBoard(image.getx(), image.gety(), image.getw(), image.geth(),
				1f, 1f, 1f, 1f, null, AssetsGame.tr_obj_baburu1);
        currentAnimation=AssetsGame.an_obj_baburu;
				
	}
	
	@Override
	public void update(Player player, List<HamBaseObject> hamsters, float deltaTime)
	{
		if(currentUserItem!=null) super.update(player, hamsters, deltaTime);
	}

	@Override
	public void present(SpriteBatcher batcher) 
	{
		if(currentUserItem!=null) {
			batcher.beginBatch(currentTexture);
			image.draw(batcher);

			//バブル描画
				image2.setxywh(image.getx(), image.gety() + image.getw() * 0.75f,
						image.getw() / 3, image.geth());
				// The bubble keeps the sprite's x, is offset in y by three quarters of the sprite
				// width and is one third as wide. Its frame is taken from the bubble animation by
				// stateTime.
				image2.setImage(currentAnimation.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				image2.draw(batcher);

			batcher.endBatch();
		}
	}
	
	@Override
	public void presentOver(SpriteBatcher batcher) 
	{
		
	}

	@Override
	public void dispose() 
	{

	}

	@Override
	protected void savePosition() {

        if(currentUserItem!=null) {
			// Casting truncates, e.g. an x of 123.9 is stored as 123.
			currentUserItem.setPositionX((int)currentPosition.x);
			currentUserItem.setPositionY((int)currentPosition.y);

			// The item stays the one in userItemList, so the next GameScreen reads what was saved.
			Util.getDatabaseAdapter().saveUserItem(currentUserItem);
		}
    }

	@Override
	public void setCurrentImage() {
		
		if(currentItem!=null)
		{
			if(currentItem.getItemId()==501)
			{
				currentTexture=AssetsGame.tx_obj_pomp01;
				currentRegion=AssetsGame.tr_obj_3x3[0];
			}
			// Item 502 gets region 1 of the 3x3 sheet; every other case, 501 included, ends in
			// region 0 through the else branches. The texture is tx_obj_pomp01 in every branch.
			if(currentItem.getItemId()==502)
			{
                currentTexture=AssetsGame.tx_obj_pomp01;
                currentRegion=AssetsGame.tr_obj_3x3[1];
			}
			else
			{
				currentTexture=AssetsGame.tx_obj_pomp01;
				currentRegion=AssetsGame.tr_obj_3x3[0];
			}
		}
		else
		{
			currentTexture=AssetsGame.tx_obj_pomp01;
			currentRegion=AssetsGame.tr_obj_3x3[0];
		}

		image.setImage(currentRegion);
		image.setFix(0);
	}
}
