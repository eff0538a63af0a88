/*
 * Runs the title/home screen. The constructor loads title assets on the first creation only,
 * starts the main music, and builds a window-sized camera, the Background and the MenuButtons.
 * Each frame, update turns pointer-0 touches into camera coordinates and hands them to
 * MenuButtons, which calls back the on*Button methods here. present then draws the background
 * beneath the buttons. The static firstTimeCreateTitle flag is shared by every instance: the
 * constructor reads it and assetsSet clears it, so later instances reload textures instead of
 * loading them.
 */
package com.beldavan.penguinlife.screens.home;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.AssetsTitle;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class HomeScreen extends GLScreen {

	public static final int STATES_LOADING = 0;
	public static final int STATES_RUNNING = 1;
	public static final int STATES_PAUSED = 2;

	int touchAction;

	/**
	 * Static, so it survives screen recreation; assetsSet clears it, after which title textures
	 * are reloaded rather than loaded afresh.
	 */
	public static boolean firstTimeCreateTitle = true;
	float screenWidth, screenHeight;

	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;

	Background background;
	MenuButtons menuButtons;

	public static boolean onHomeButtonClick = false;

	/**
	 * Static and read by assetsSet, which reloads game textures only while this equals
	 * STATES_PAUSED. Its default of 0 matches STATES_LOADING.
	 */
	public static int stateHome;

	/**
	 * Set only in the constructor within this class and reported through getState.
	 */
	public int state;
	float stateTime;


	public HomeScreen(GLGame game) {
		super(game);
		// Title assets are loaded only on the very first creation; later instances rely on
		// assetsSet reloading them.
		if(firstTimeCreateTitle){
			AssetsTitle.load(game);
		}
		Assets.setMusic(glGame,Assets.music_main);

		screenWidth = Util.getWindowWidth();
		screenHeight = Util.getWindowHeight();

		// The camera spans the window size in pixels, so converted touch points and the button
		// layout share the same units.
		guiCam = new Camera2D(glGraphics, screenWidth, screenHeight);
		batcher = new SpriteBatcher(glGraphics, 100);
		touchPoint = new Vector2();
		// Both the background and the button set are centred at half the window size and given the
		// full window size.
		background = new Background(this,screenWidth*0.5f, screenHeight*0.5f, screenWidth, screenHeight,1f,1f,1f,1f);
		menuButtons = new MenuButtons(this,screenWidth*0.5f, screenHeight*0.5f, screenWidth, screenHeight);

		state = STATES_PAUSED;
		stateTime = 0;

		// firstTimeCreateTitle is still true here because assetsSet has not yet cleared it. So the
		// app-start incentive dialog opens only for the first instance.
		if(firstTimeCreateTitle){
			GLGame.homeIncentiveManager.open(MyIncentiveDialog.DISP_APP_START);
		}

	}

	@Override
	public void removeAd(){
		menuButtons.removeAd();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// touchPoint is reset every frame, so it stays at the origin when no pointer-0 event
		// arrives.
		touchPoint.set(0, 0);

			// Events are forwarded one at a time in arrival order. A down and an up in the same
			// frame therefore both reach the buttons, and touches from other pointers are ignored.
			for (int i = 0; i < touchEvents.size(); i++) {
				Input.TouchEvent event = touchEvents.get(i);

				if(event.pointer == 0){
					touchPoint.set(event.x, event.y);
					// Converts the point in place into camera coordinates, the space the buttons
					// are laid out in.
					guiCam.touchToWorld(touchPoint);
					menuButtons.update(event, touchPoint);
				}
			}
	}

	public void onSoundButton(){
		glGame.onSoundButton();
	}

	public void onMusicButton() {
		glGame.onMusicButton();
	}

	public void onMoreButton() {
		// Posts the action through Util.handler so it runs later rather than inside update. The
		// sound, music and start handlers call glGame directly instead.
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onMoreButton();
			}
		});
	}
	public void onStartButton(){
		// Switches to the game screen for whichever cage id glGame currently holds.
		glGame.setGameScreen(glGame.currentCageId);
	}

	public void onShareButton(){
		Util.handler.post(new Runnable(){
			@Override
			public void run(){
				glGame.onShareButton();
			}
		});
	}

	public void onHelpButton(){
		Util.handler.post(new Runnable(){
			@Override
			public void run(){
				glGame.onHelpButton();
			}
		});
	}

	public void onHamButton() {
		Util.handler.post(new Runnable(){
			@Override
			public void run(){
				glGame.onHamButton();
			}
		});
	}

	public void onHam2Button() {
		Util.handler.post(new Runnable(){
			@Override
			public void run(){
				glGame.onHam2Button();
			}
		});
	}

	@Override
	public void present(float deltaTime) {
		// The viewport and matrices are set every frame, before anything is drawn.
		guiCam.setViewportAndMatrices();

		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Alpha blending lets transparent sprite edges show what lies beneath. It is turned off
		// again after the buttons are drawn.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The background is drawn first so the buttons appear on top of it.
		background.present(batcher);
		menuButtons.present(batcher,deltaTime);

		gl.glDisable(GL10.GL_BLEND);

	}

	@Override
	public void pause() {
		super.pause();

	}

	@Override
	public void resume() {

		super.resume();

		// ads
		glGame.setAsterAd();
		Util.analytics.trackPageView("HomeScreen");
	}

	@Override
	public void dispose() {

		super.dispose();

		glGame.removeAsterAd();
		// Title textures are deleted on dispose; assetsSet reloads them for the next instance
		// since firstTimeCreateTitle is false by then.
		AssetsTitle.deleteTexture();
	}

	@Override
	public void assetsSet(){
		// Runs only after the first call. On the first call the constructor has just done a fresh
		// AssetsTitle.load, so a reload would be redundant.
		if(!firstTimeCreateTitle){
			AssetsTitle.reload(glGame);
			AssetsGame.reloadStartTexture(glGame);
		}

		if(stateHome == HomeScreen.STATES_PAUSED) {
			AssetsGame.reload(glGame);
		}

		// Cleared after the first call, so later constructors skip both AssetsTitle.load and the
		// start dialog.
		firstTimeCreateTitle = false;

	}

	@Override
	public int getState() {
		return state;
	}
}
