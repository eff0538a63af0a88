/*
 * A house placed on the game screen, built on HamBaseObject. The constructor takes its position
 * from the saved user item, or a default spot when there is none, and picks its sprite from the
 * item id. It is drawn only when it has a user item, and savePosition writes the position back to
 * that item and to the database.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public class House extends HamBaseObject {
	public House(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) {
		super(screen, item, userItem, x, y, w, h);
		
		float currentX, currentY;
		if (currentUserItem != null) {
			// Saved coordinates pass through intValue, so any fractional part is dropped.
			currentX = currentUserItem.getPositionX().intValue();
			currentY = currentUserItem.getPositionY().intValue();
			
		} else {
			// Without a user item, the house is placed at 20% of display width and 70% of display
			// height.
			currentX = Util.displayWidth * 0.2f;
			currentY = Util.displayHeight * 0.7f;
		}
		currentPosition.set(currentX, currentY);
		setCurrentImage();
	}

	@Override
	protected void dispose() {
	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// The base update gets null instead of the player passed in.
		super.update(null, hamObjects, deltaTime);
		if (currentUserItem == null) {
		}
	}

	@Override
	public void present(SpriteBatcher batcher) {
		// Without a user item nothing is drawn, even though the position and image were set.
		if (currentUserItem != null) {
			batcher.beginBatch(currentTexture);
			image.draw(batcher);
			batcher.endBatch();
		}
	}

	@Override
	public void presentOver(SpriteBatcher batcher) {
	}

	@Override
	protected void savePosition() {
		if (currentUserItem != null) {
			// The int casts drop the fractional part toward zero before saving.
			currentUserItem.setPositionX((int)currentPosition.x);
			currentUserItem.setPositionY((int)currentPosition.y);
			// The item stays the one in userItemList, so the next GameScreen reads what was saved.
			Util.getDatabaseAdapter().saveUserItem(currentUserItem);
		}
	}
	
	@Override
	public void setCurrentImage() {
		if (currentItem != null) {
			// Item ids 301–312 select tr_obj_4x4 index id − 301, so 305 gives index 4. Any other
			// id, or a null item, uses index 0; every case uses tx_obj_house1.
			if (currentItem.getItemId().intValue() == 301) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[0];
			} else if (currentItem.getItemId().intValue() == 302) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[1];
			} else if (currentItem.getItemId().intValue() == 303) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[2];
			} else if (currentItem.getItemId().intValue() == 304) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[3];
			} else if (currentItem.getItemId().intValue() == 305) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[4];
			} else if (currentItem.getItemId().intValue() == 306) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[5];
			} else if (currentItem.getItemId().intValue() == 307) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[6];
			} else if (currentItem.getItemId().intValue() == 308) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[7];
			} else if (currentItem.getItemId().intValue() == 309) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[8];
			} else if (currentItem.getItemId().intValue() == 310) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[9];
			} else if (currentItem.getItemId().intValue() == 311) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[10];
			} else if (currentItem.getItemId().intValue() == 312) {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[11];
			} else {
				currentTexture = AssetsGame.tx_obj_house1;
				currentRegion  = AssetsGame.tr_obj_4x4[0];
			}
		} else {
			currentTexture = AssetsGame.tx_obj_house1;
			currentRegion  = AssetsGame.tr_obj_4x4[0];
		}
		// Only the region goes into image; present binds currentTexture around the draw.
		image.setImage(currentRegion);
	}
}
