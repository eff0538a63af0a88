/*
 * Lays out, updates and draws the six home-menu buttons: a bottom row of square icons and a large
 * start logo in the middle. update feeds each touch event to every button, then acts on at most
 * one pressed button in a fixed priority order, resetting it and calling back HomeScreen. present
 * animates the ham and share icons with cat and dog animations picked at random at construction,
 * and draws them in two texture batches. The bottom row is raised by an ad band unless the game is
 * ad-free, and removeAd drops it back to zero.
 */
package com.beldavan.penguinlife.screens.home;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsTitle;

import java.util.Random;

public class MenuButtons {

	/**
	 * Sets both the array length and every loop bound, so the BUTTON_* indices must stay within 0
	 * to 5.
	 */
	private static final int BUTTON_MAX = 6;

	private static final int BUTTON_MORE = 0;
	private static final int BUTTON_SHARE = 1;
	private static final int BUTTON_HELP = 2;
	private static final int BUTTON_START = 3;
	private static final int BUTTON_HAM = 4;
	private static final int BUTTON_SETTING = 5;


	private ImageButton imageButton[] = new ImageButton[BUTTON_MAX];

	private HomeScreen screen;

	/**
	 * The y baseline of the bottom icon row in camera units. Each icon's centre is placed half a
	 * button height above it.
	 */
	private float screen_bottom;

	private float button_width;
	private float button_height;

	private float button_alpha;

	/**
	 * Advanced by deltaTime in present to pick animation frames, starting from 1 rather than 0.
	 */
	float stateTime = 1;
	boolean is_cat_1;
	boolean is_dog_1;

	public MenuButtons(HomeScreen screen, float x, float y, float w, float h) {

		Random rand = new Random();

		// nextFloat returns a value in [0,1), so each flag is set with a probability of about one
		// half.
		if(rand.nextFloat()<=0.5){
			is_cat_1 = true;
		}

		if(rand.nextFloat()<=0.5){
			is_dog_1 = true;
		}

		this.screen = screen;

		if(screen.glGame.isAdFree){
			screen_bottom = 0;
		}else{
			// The band is 10% of the display height, minus half the gap between the display and
			// window heights. For example, a display of 1000 and a window of 900 give 100 - 50 =
			// 50.
			screen_bottom = Util.getDisplayHeight() * 0.1f - (Util.getDisplayHeight() - Util.getWindowHeight()) / 2;
		}

		float logo_width = w * 0.95f;
		float logo_height = h * 0.14f;

		// Icons are square, with side w/6, so six would fit across the width. For example, w=720
		// gives 120.
		button_width = w / 6.0f;
		button_height = w / 6.0f;
		button_alpha = 1.0f;

		// With w=720 and side 120, the centres are MORE 660, SETTING 540, HELP 420, SHARE 300 and
		// HAM 180. That leaves the leftmost slot, at 60, empty.
		imageButton[BUTTON_HELP] = new ImageButton(w - (button_width * 2) - (button_width / 2), screen_bottom + button_height / 2, button_width, button_height, 1, 1, 1, button_alpha, null, Assets.tr_bt_help, Assets.tr_bt_help_on, null);
		imageButton[BUTTON_SHARE] = new ImageButton(w - (button_width * 3) - (button_width / 2), screen_bottom + button_height / 2, button_width, button_height,1, 1, 1, button_alpha, null, Assets.tr_bt_share, Assets.tr_bt_share_on, null);
		imageButton[BUTTON_HAM] = new ImageButton((button_width / 2) + button_width, screen_bottom + button_height / 2, button_width, button_height,1, 1, 1, button_alpha, null, Assets.tr_bt_hamster, Assets.tr_bt_hamster_on, null);
		imageButton[BUTTON_MORE] = new ImageButton(w - (button_width / 2), screen_bottom + button_height / 2, button_width, button_height,1, 1, 1, button_alpha, null, Assets.tr_bt_more, Assets.tr_bt_more_on, null);
		// The start logo is 95% of the width and 14% of the height, with its centre half its
		// height below y.
		imageButton[BUTTON_START] = new ImageButton(x, y - logo_height / 2, logo_width, logo_height, 1, 1, 1, 1, null, AssetsTitle.tr_lg_start, AssetsTitle.tr_lg_start_on, null);
		imageButton[BUTTON_SETTING] = new ImageButton(w - button_width - (button_width / 2), screen_bottom + button_height / 2, button_width, button_height, 1, 1, 1, button_alpha, null, Assets.tr_bt_setting, Assets.tr_bt_setting_on, null);


		setButtonImage();

		for (int i=0; i<BUTTON_MAX; i++) {
			imageButton[i].setAnimId(ImageButton.ANIME_REPLACE);
			// Shrinks each button to 95% of its constructed size. Since icons are spaced exactly
			// one side apart, this leaves small gaps between them.
			imageButton[i].setwh(imageButton[i].getw()*0.95f, imageButton[i].geth()*0.95f);
			imageButton[i].setFix(0);
		}
		// Enlarges the start button's hit area to the logo width by six logo heights, shifted by
		// 2.1 logo heights. For example, h=1280 gives a logo height of 179.2 and a hit height of
		// 1075.2.
		imageButton[BUTTON_START].setHitwh(logo_width, logo_height * 6);
		imageButton[BUTTON_START].setHitXY(0, logo_height * 2.1f);

		if(screen.glGame.isAdFree){
			removeAd();
		}


	}

	/**
	 * Puts the bottom icons back on the row base, now without the ad band.
	 */
	public void removeAd() {
		// Only the five bottom icons are moved. The start logo is positioned from y and is
		// unaffected.
		screen_bottom = 0;
		imageButton[BUTTON_SETTING].sety(screen_bottom+button_height/2);
		imageButton[BUTTON_MORE].sety(screen_bottom+button_height/2);
		imageButton[BUTTON_HAM].sety(screen_bottom+button_height/2);
		imageButton[BUTTON_SHARE].sety(screen_bottom+button_height/2);
		imageButton[BUTTON_HELP].sety(screen_bottom+button_height/2);
	}

	private void setButtonImage() {

	}

	public void update(Input.TouchEvent event,Vector2 touchPoint) {
		// Every button sees each event before any state is checked, so their states stay current
		// even when another button wins.
		for (int i=0; i<BUTTON_MAX; i++) {
			imageButton[i].update(event.type, touchPoint);
		}
		// At most one action fires per event, in the order share, more, help, start, ham, setting.
		// buttonOff clears the pressed state so the same press does not fire again on the next
		// event. The share slot triggers onHam2Button.
		if (imageButton[BUTTON_SHARE].isButtonOn()) {
			imageButton[BUTTON_SHARE].buttonOff();
			screen.onHam2Button();
		} else if (imageButton[BUTTON_MORE].isButtonOn()) {
			imageButton[BUTTON_MORE].buttonOff();
			screen.onMoreButton();
		} else if (imageButton[BUTTON_HELP].isButtonOn()) {
			imageButton[BUTTON_HELP].buttonOff();
			screen.onHelpButton();
		} else if (imageButton[BUTTON_START].isButtonOn()) {
			imageButton[BUTTON_START].buttonOff();
			screen.onStartButton();
		} else if (imageButton[BUTTON_HAM].isButtonOn()) {
			imageButton[BUTTON_HAM].buttonOff();
			screen.onHamButton();
		} else if (imageButton[BUTTON_SETTING].isButtonOn()) {
			imageButton[BUTTON_SETTING].buttonOff();
			// Posted through Util.handler, like HomeScreen's posted actions, rather than run
			// inside update.
			Util.handler.post(new Runnable() {
				@Override public void run(){
					screen.glGame.openSettingDialog();
				}
			});
		}
	}

	public void present(SpriteBatcher batcher,float deltaTime) {

		stateTime += deltaTime;

		if(is_cat_1){
			// The same looping frame, picked by stateTime, serves as both the normal and the
			// pressed image, so the icon animates whether or not it is pressed.
			imageButton[BUTTON_HAM].setImage(Assets.an_cat_1.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),Assets.an_cat_1.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),null);
		}else{
			imageButton[BUTTON_HAM].setImage(Assets.an_cat_2.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),Assets.an_cat_2.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),null);
		}

		if(is_dog_1){
			imageButton[BUTTON_SHARE].setImage(Assets.an_dog_1.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),Assets.an_dog_1.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),null);
		}else{
			imageButton[BUTTON_SHARE].setImage(Assets.an_dog_2.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),Assets.an_dog_2.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),null);
		}

		// Icons are drawn from the items texture in one batch and the start logo from the title
		// texture in a second. A batch binds one texture, and the start logo ends up drawn over
		// the icons.
		batcher.beginBatch(Assets.tx_items);
		imageButton[BUTTON_SHARE].draw(batcher);
		imageButton[BUTTON_HELP].draw(batcher);
		imageButton[BUTTON_MORE].draw(batcher);
		imageButton[BUTTON_HAM].draw(batcher);
		imageButton[BUTTON_SETTING].draw(batcher);
		batcher.endBatch();
		batcher.beginBatch(AssetsTitle.tx_title);
		imageButton[BUTTON_START].draw(batcher);
		batcher.endBatch();
	}

}
