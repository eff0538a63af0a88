/*
 * A placed decoration with one fixed sprite, sized from the item's width and height in units of
 * one sixth of the screen width. Its current position is written back to its user item and saved
 * with a timestamp. initDecoration sets that shared unit and must run before any instance is
 * built. The sprite is picked once in the constructor by item id from the 2x2 decoration sheet.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.Date;

public class Decoration extends HamBaseObject 
{	
	private static float itemLength;
	private UserItemDto userItem;
		
	public static void initDecoration(GameScreen screen)
	{
		// Shared by every Decoration and 0 until this runs, which would build every decoration
		// with zero size. E.g. a screen width of 720 gives 120, so an item 2 wide and 1 high is
		// 240 by 120.
		itemLength=screen.screenWidth/6f;
	}
	
	public Decoration(GameScreen screen, UserItemDto userItem, ItemDto item) 
	{
		// Both userItem and item are dereferenced here, so neither may be null.
		super(screen, item, userItem, userItem.getPositionX(), userItem.getPositionY(), 
				item.getItemWidth()*itemLength, item.getItemHeight()*itemLength);
		setUserItem(userItem);
		setCurrentImage();
	}	
	
	// アップデート処理
	public void update(Player player, float deltaTime)
	{
		// The player argument is not forwarded; the base update receives null for both player and
		// hamsters.
		super.update(null, null, deltaTime);
	}

	@Override
	public void present(SpriteBatcher batcher) 
	{	
		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();
		return;
	}

	@Override
	public void presentOver(SpriteBatcher batcher) 
	{
		
	}

	@Override
	protected void dispose() 
	{

	}

	@Override
	public void savePosition() {
		if(userItem!=null) {
			userItem.setPositionX((int) currentPosition.x);
			userItem.setPositionY((int) currentPosition.y);
			userItem.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));

			Util.getDatabaseAdapter().saveUserItem(userItem);
		}
	}

	@Override
	void setCurrentImage() {
		
		// Ids 601 to 606 pick regions 0 to 5; any other id leaves texture and region at their
		// previous values, which are still set on the image below.
		switch(currentItem.getItemId())
		{
		case 601:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[0];
			break;
		case 602:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[1];
			break;
		case 603:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[2];
			break;
		case 604:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[3];
			break;
		case 605:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[4];
			break;
		case 606:
			this.currentTexture=AssetsGame.tx_obj_decoration;
			this.currentRegion=AssetsGame.tr_obj_2x2[5];
			break;
		
		default:			
			break;		
		}
		
		image.setImage(currentRegion);
		image.setFix(0);

	}

	public UserItemDto getUserItem() {
		return userItem;
	}

	public void setUserItem(UserItemDto userItem) {
		this.userItem = userItem;
	}

}
