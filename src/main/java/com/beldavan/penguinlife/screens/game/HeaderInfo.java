/*
 * Draws the header strip across the top of the game screen: three panels side by side for level
 * and experience, coins and cash, each with digit sprites drawn over it. The constructor sizes
 * everything from the window size. update passes each touch to the three panels; when the money or
 * nuts panel is pressed, it clears that panel, posts an open-shop request and returns true.
 * present draws everything in one batch on the items texture. It shows the current user's figures,
 * or, when GetFriendCage() is true or there is no current user, placeholder marks plus the owner's
 * level.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.ShopDialog;

public class HeaderInfo {
	/**
	 * Indices into imageButton; BUTTON_MAX is both the array length and every loop bound.
	 */
	private static final int BUTTON_LV      =  0;
	private static final int BUTTON_MONEY   =  1;
	private static final int BUTTON_NUTS    =  2;
	private static final int BUTTON_MAX     =  3;
	
	private GameScreen screen;
	
	private float  screen_top;
	private float  image_width;				//main image
	private float  image_height;
	private float  image_nuts_width;		//nuts
	private float  image_pos_y;
	
	private float  number_width;				//numbers
	private float  number_height;
	private float  number_exp_width;		//numbers
	private float  number_exp_height;
	private float  number_level_width;		//numbers
	private float  number_level_height;
	
	private Texture		texture = null;
	private ImageButton[] imageButton = new ImageButton[BUTTON_MAX];
	private ImageBoard imageLv = null;
	
	public HeaderInfo(GameScreen screen) {
		this.screen = screen;
		
		// Two full panels plus a nuts panel at 0.64615 width span 2.64615 × image_width, about
		// 0.898 of the window width; for a 1080-wide window image_width ≈ 366.4 and image_height ≈
		// 76.1.
		screen_top      = Util.getWindowHeight();
		image_width     = Util.getWindowWidth() / 2.948f;
		image_height    = image_width * 0.20769f;
		image_nuts_width= image_width * 0.64615f;
		// The centre sits half a panel height below the top, so the strip touches the top edge.
		image_pos_y     = screen_top - image_height / 2.0f;
		
		// Base digit size is 8% of panel width by 60% of panel height; the exp and level sizes set
		// here are overwritten by dispLevel and checkLvDigit before they are used.
		number_width       = image_width * 0.08f;
		number_height      = image_height * 0.6f;
		number_exp_width   = number_width / 1.5f;
		number_exp_height  = number_height / 1.5f;
		number_level_width     = number_width / 1.5f;
		number_level_height= number_height / 1.5f;
		
		texture              = Assets.tx_items;
		
		// Starts at x 0 with no size; checkLvDigit places and sizes it on every present.
		imageLv         = new ImageBoard(0, image_pos_y, 0, 0, 1, 1, 1, 1, null, Assets.tr_hd_lv_dot);
		// x values are centres: the level panel centres at half a width, money one width further,
		// nuts after two full widths.
		imageButton[BUTTON_LV]    = new ImageButton(image_width / 2.0f, image_pos_y, image_width, image_height, 1, 1, 1, 1, null, Assets.tr_hd_lv, Assets.tr_hd_lv, null);
		imageButton[BUTTON_MONEY] = new ImageButton(image_width + image_width / 2.0f, image_pos_y, image_width, image_height, 1, 1, 1, 1, null, Assets.tr_hd_money, Assets.tr_hd_money, null);
		imageButton[BUTTON_NUTS]  = new ImageButton(image_width + image_width + image_nuts_width / 2.0f, image_pos_y, image_nuts_width, image_height, 1, 1, 1, 1, null, Assets.tr_hd_nuts, Assets.tr_hd_nuts, null);

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].setAnimId(ImageButton.ANIME_REPLACE);
			// Shrinking each panel to 96% leaves a small gap between neighbours.
			imageButton[i].setwh(imageButton[i].getw() * 0.96f, imageButton[i].geth() * 0.96f);
			imageButton[i].setFix(0);
		}
		imageLv.setwh(imageButton[BUTTON_LV].getw() * 0.15f, imageButton[BUTTON_LV].geth() * 0.96f);
	}
	
	public boolean update(Input.TouchEvent event, Vector2 touchPoint) {
		boolean 	status = true;
		
		// Every panel sees the event; money is checked first, so if both are on, nuts stays on and
		// is handled on the next update.
		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].update(event.type, touchPoint);
		}
		if (imageButton[BUTTON_MONEY].isButtonOn()) {
			imageButton[BUTTON_MONEY].buttonOff();
			// The dialog is opened through Util.handler.post, so it runs on that handler's thread,
			// not inside this call.
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					screen.glGame.openShopDialog(ShopDialog.PAGE_COIN);
				}
			});
		} else if (imageButton[BUTTON_NUTS].isButtonOn()) {
			imageButton[BUTTON_NUTS].buttonOff();
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					screen.glGame.openShopDialog(ShopDialog.PAGE_CASH);
				}
			});
		} else 
			status = false;
		return status;
	}
	
	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(texture);
		
		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].draw(batcher);
		}
		// The figures need a current user; otherwise dispOther draws placeholders and no coin or
		// cash numbers.
		if (!screen.glGame.GetFriendCage() && screen.glGame.getCurrentUser()!= null) {
			dispLevel(batcher);
			dispNumber(batcher, imageButton[BUTTON_MONEY], screen.glGame.getCurrentUser().getUserCurrentCoin());
			dispNumber(batcher, imageButton[BUTTON_NUTS], screen.glGame.getCurrentUser().getUserCurrentCash());
		} else {
			dispOther(batcher);
		}
		imageLv.draw(batcher);
		batcher.endBatch();
	}
	
	/**
	 * Draws value right-aligned, units digit first, each one digit width further left; for 305 it
	 * draws 5 at the right edge, then 0, then 3.
	 */
	private void dispNumber(SpriteBatcher batcher, ImageButton image, int value ) {
		int	digit, dispDigit, nowDigit;

		digit   = Integer.toString(value).length();
		nowDigit  = 1;
		for (int j = 0; j < digit; j++) {
			dispDigit = (value / nowDigit) % 10;
			batcher.drawSprite(image.getLeft() + image.getw() -  number_width - number_width * j, image.gety(), number_width, number_height, 1, 1, 1, 1, getNumUpRegion(dispDigit));
			nowDigit *= 10;
		}
	}
	
	/**
	 * Draws "exp/next" right to left on the level panel: next-level exp digits, then a slash, then
	 * current exp digits. Then it draws the level number at the panel's left side.
	 */
	private void dispLevel(SpriteBatcher batcher) {
		int	digitExp, dispDigit,  nowDigit;
		int	digitLevel, levelExp, nextLevelExp = 0;
		int digitNextLevel=0;
		boolean bMax = false;

		int currentLevel = screen.glGame.getCurrentUser().getUserCurrentLevel();
		levelExp   = screen.glGame.getCurrentUser().getUserCurrentExperi();
		
		digitLevel= Integer.toString(currentLevel).length();
		digitExp  = Integer.toString(levelExp).length();
		// With no next level, two marker slots (codes 10 and 15) replace the next-level value.
		if (screen.glGame.getNextLevel() != null) {
			nextLevelExp= screen.glGame.getNextLevel().getExpValue();
			digitNextLevel = Integer.toString(nextLevelExp).length();
		} else {
			digitNextLevel = 2;
			bMax       = true;
		}
		
		// The slash is not counted: up to 6 digits use full size, up to 8 are scaled by 1/1.25,
		// more by 1/1.5.
		if (digitExp + digitNextLevel <= 6) {
			number_exp_width   = number_width;
			number_exp_height  = number_height;
		} else if (digitExp + digitNextLevel <= 8) {
			number_exp_width   = number_width / 1.25f;
			number_exp_height  = number_height / 1.25f;
		} else { 
			number_exp_width   = number_width / 1.5f;
			number_exp_height  = number_height / 1.5f;
		}

		nowDigit  = 1;
		for (int j = 0; j < digitExp + digitNextLevel + 1; j++) {				//1 is slesh
			// Resets the divisor so current exp starts from its units digit. For exp 45 of 120:
			// slots 0–2 draw 0,2,1, slot 3 the slash, slots 4–5 draw 5,4, reading "45/120".
			if (j == digitNextLevel + 1)
				nowDigit = 1;
			if (j < digitNextLevel) {
				if (!bMax)
					dispDigit = (nextLevelExp / nowDigit) % 10;
				else {
					// max level: show a marker instead of the next level's exp
					if (j == 0)
						dispDigit = 10;
					else
						dispDigit = 15;
				}
			} else if (j == digitNextLevel) {
				dispDigit     = 14;						//slesh
			} else {
				dispDigit     = (levelExp / nowDigit) % 10;
			}
			
			batcher.drawSprite(imageButton[BUTTON_LV].getLeft() + imageButton[BUTTON_LV].getw() -  number_exp_width - number_exp_width * j, imageButton[BUTTON_LV].gety(), number_exp_width, number_exp_height, 1, 1, 1, 1, getNumDownRegion(dispDigit));
			nowDigit *= 10;
		}
		
		// Must run before the level loop because it sets number_level_width and
		// number_level_height.
		checkLvDigit(digitLevel);

		nowDigit  = 1;
		for (int j = 0; j < digitLevel; j++) {
			dispDigit = (currentLevel / nowDigit) % 10;
			// Level digits are right-aligned so the units digit starts 3.5 base digit widths from
			// the panel's left edge.
			batcher.drawSprite(imageButton[BUTTON_LV].getLeft() + number_width * 3.5f -  number_level_width * j, imageButton[BUTTON_LV].gety(), number_level_width, number_level_height, 1, 1, 1, 1, getNumUpRegion(dispDigit));
			nowDigit *= 10;
		}

		
	}

	/**
	 * Draws codes 10, 14, 10 right to left at full size in place of the exp figures. Then it draws
	 * getOwnerLevel() with the same layout as dispLevel.
	 */
	private void dispOther(SpriteBatcher batcher) {
		int	dispDigit;

		dispDigit     = 0;
		for (int j = 0; j < 3; j++) {
			if (j == 0) 
				dispDigit     = 10;
			else if (j == 1)
				dispDigit = 14;
			else if (j == 2)
				dispDigit = 10;
			
			batcher.drawSprite(imageButton[BUTTON_LV].getLeft() + imageButton[BUTTON_LV].getw() -  number_width - number_width * j, imageButton[BUTTON_LV].gety(), number_width, number_height, 1, 1, 1, 1, getNumDownRegion(dispDigit));
		}
		int currentLevel = screen.glGame.getOwnerLevel();
		int digitLevel = Integer.toString(currentLevel).length();
		
		checkLvDigit(digitLevel);
		
		int nowDigit  = 1;
		for (int j = 0; j < digitLevel; j++) {
			dispDigit = (currentLevel / nowDigit) % 10;
			batcher.drawSprite(imageButton[BUTTON_LV].getLeft() + number_width * 3.5f -  number_level_width * j, imageButton[BUTTON_LV].gety(), number_level_width, number_level_height, 1, 1, 1, 1, getNumUpRegion(dispDigit));
			nowDigit *= 10;
		}
	}
	
	/**
	 * One digit gets full size, two get 1/1.25, three or more get 1/1.5. imageLv is 2.5 digit
	 * widths wide, scaled the same way, and moved slightly left when there is more than one digit.
	 */
	private void checkLvDigit(int digitLevel) {
		if (digitLevel <= 1) {
			number_level_width     = number_width;
			number_level_height= number_height;
			imageLv.setwh(number_width * 2.5f, number_height);
			imageLv.setx(image_width / 8.0f);
			
		} else if (digitLevel <= 2) {
			number_level_width     = number_width / 1.25f;
			number_level_height= number_height / 1.25f;
			imageLv.setwh((number_width * 2.5f) / 1.25f, number_height / 1.25f);
			imageLv.setx(image_width / 9.0f);
		} else {
			number_level_width     = number_width / 1.5f;
			number_level_height= number_height / 1.5f;
			imageLv.setwh((number_width * 2.5f) / 1.5f, number_height / 1.5f);
			imageLv.setx(image_width / 9.0f);
		}
	}
	
	/**
	 * Codes 0–9 map to digit regions and 10–15 to symbol regions; any other code returns
	 * tr_sym_sub.
	 */
	private TextureRegion getNumDownRegion(int i)
	{
		TextureRegion tr_sym = Assets.tr_sym_sub;
		
		switch(i) {
		case  0:	tr_sym = Assets.tr_sym_0;		break;
		case  1:	tr_sym = Assets.tr_sym_1;		break;
		case  2:	tr_sym = Assets.tr_sym_2;		break;
		case  3:	tr_sym = Assets.tr_sym_3;		break;
		case  4:	tr_sym = Assets.tr_sym_4;		break;
		case  5:	tr_sym = Assets.tr_sym_5;		break;
		case  6:	tr_sym = Assets.tr_sym_6;		break;
		case  7:	tr_sym = Assets.tr_sym_7;		break;
		case  8:	tr_sym = Assets.tr_sym_8;		break;
		case  9:	tr_sym = Assets.tr_sym_9;		break;
		case 10:	tr_sym = Assets.tr_sym_mul;		break;
		case 11:	tr_sym = Assets.tr_sym_pil;		break;
		case 12:	tr_sym = Assets.tr_sym_add;		break;
		case 13:	tr_sym = Assets.tr_sym_sub;		break;
		case 14:	tr_sym = Assets.tr_sym_sla;		break;
		case 15:	tr_sym = Assets.tr_sym_none;	break;
		default:	tr_sym = Assets.tr_sym_sub;		break;
		}
		return tr_sym;
	}
	
	/**
	 * The same mapping as getNumDownRegion over the tr_sym2 regions; out-of-range codes return
	 * tr_sym_sub.
	 */
	private TextureRegion getNumUpRegion(int i)
	{
		TextureRegion tr_sym = Assets.tr_sym_sub;
		
		switch(i) {
		case  0:	tr_sym = Assets.tr_sym2_0;		break;
		case  1:	tr_sym = Assets.tr_sym2_1;		break;
		case  2:	tr_sym = Assets.tr_sym2_2;		break;
		case  3:	tr_sym = Assets.tr_sym2_3;		break;
		case  4:	tr_sym = Assets.tr_sym2_4;		break;
		case  5:	tr_sym = Assets.tr_sym2_5;		break;
		case  6:	tr_sym = Assets.tr_sym2_6;		break;
		case  7:	tr_sym = Assets.tr_sym2_7;		break;
		case  8:	tr_sym = Assets.tr_sym2_8;		break;
		case  9:	tr_sym = Assets.tr_sym2_9;		break;
		case 10:	tr_sym = Assets.tr_sym2_mul;	break;
		case 11:	tr_sym = Assets.tr_sym2_pil;	break;
		case 12:	tr_sym = Assets.tr_sym2_add;	break;
		case 13:	tr_sym = Assets.tr_sym2_sub;	break;
		case 14:	tr_sym = Assets.tr_sym2_sla;	break;
		case 15:	tr_sym = Assets.tr_sym2_none;	break;
		default:	tr_sym = Assets.tr_sym_sub;		break;
		}
		return tr_sym;
	}
	
}
