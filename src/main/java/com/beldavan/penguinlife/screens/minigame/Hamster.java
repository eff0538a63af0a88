/*
 * Places the runner sprite at a random point and leaves it waiting until the first touch, then
 * moves it at a fixed speed toward that touch. Each update while it is running advances the
 * position, rescales the sprite by height and tests for a hit on the goal's image board, which
 * clears the round, or for leaving the play area, which fails it. Either outcome is written
 * straight into the screen's public state field. The screen calls touchEvent and update every
 * frame, then present.
 */
package com.beldavan.penguinlife.screens.minigame;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsMinigame;

import java.util.Random;

public class Hamster {

	

	private static final int MODE_WAIT = 0;
	private static final int MODE_RUN = 1;
	private static final int MODE_END = 2;
	private float hamsterBaseLength;
	private Vector2 hamsterPoint;
	
	private ImageBoard hamsterImage;
	private Vector2 targetPoint;
	private float hamsterAngle;
	private float baseVelocity;
	private Vector2 hamsterVelocity;
	private float hamsterScaleFactor;
	private int stateId;
	private MinigameScreen screen;
	private float stateTime = 0;

	
	public Hamster(final MinigameScreen screen, float x, float y, float w, float h) {
		
		this.screen = screen;
		Random rand = new Random();
		hamsterBaseLength = Util.getWindowWidth()*0.2f;
		
		// X keeps at least one sprite length from either window edge. With a 1000-wide window the
		// length is 200, so X runs from offset+200 to offset+799.4 in steps of 0.6. Y lies between
		// 10% and 30% of the window height above the window's bottom offset.
		float hamsterX = (Util.getDisplayWidth()-Util.getWindowWidth())*0.5f +hamsterBaseLength+(Util.getWindowWidth()-hamsterBaseLength*2f)*(rand.nextInt(1000)*0.001f);
		float hamsterY = (Util.getDisplayHeight()-Util.getWindowHeight())*0.5f+Util.getWindowHeight()*0.1f+Util.getWindowHeight()*0.2f*(rand.nextInt(1000)*0.001f);
		hamsterPoint = new Vector2(hamsterX,hamsterY	 );
		
		hamsterImage = new ImageBoard(hamsterPoint.x, hamsterPoint.y, hamsterBaseLength, hamsterBaseLength, 1, 1, 1, 1, null, AssetsMinigame.tr_hamster1_17_l);
		hamsterImage.setFix(0);
		
		targetPoint = new Vector2();
		hamsterAngle = 0;
		baseVelocity = 150;
		hamsterVelocity = new Vector2(0, 0);
		// Scale is 0.9 + 0.3*(H - y)/H. At y = H it is 0.9, and at y = 0 it is 1.2.
		hamsterScaleFactor = 0.9f+(0.3f*(Util.getDisplayHeight()-hamsterImage.gety()))/Util.getDisplayHeight();
		hamsterImage.setwh(hamsterBaseLength*hamsterScaleFactor, hamsterBaseLength*hamsterScaleFactor);
		stateId = MODE_WAIT;
		
	}

	public void touchEvent(Vector2 touchPoint, Target target) {
		switch (stateId) {
		
		case MODE_WAIT:
			targetPoint.set(touchPoint.x, touchPoint.y);
			// The angle is in degrees. It sets the x and y parts of the 150 speed and also serves
			// as the drawn rotation.
			hamsterAngle = (touchPoint.sub(hamsterPoint)).angle();
			hamsterVelocity.set((float) (baseVelocity*Math.cos(hamsterAngle*Math.PI/180.0f )),(float) (baseVelocity*Math.sin(hamsterAngle*Math.PI/180.0f )));
			// For leftward motion, 180 is subtracted from the drawn rotation only, and the
			// velocity keeps the true direction. update picks the left-facing frames in the same
			// case.
			if(hamsterVelocity.x<0){
				hamsterAngle = hamsterAngle -180.0f;
			}
			// Only a touch in wait mode has an effect: it hides the tap guide and starts the run.
			// Later touches are ignored.
			target.guideStateId = Target.MODE_INVISIBLE;
			stateId = MODE_RUN;
			break;
		case MODE_RUN:
			
			break;
		}
		
	}

	public void update(float deltaTime, Target target) {
		stateTime += deltaTime; 
		switch (stateId) {
		
		case MODE_WAIT:

			break;
		case MODE_RUN:
			if(hamsterVelocity.x<0){
				hamsterImage.setImage(AssetsMinigame.an_hamster1_mizunomi_l.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
			}else{
				hamsterImage.setImage(AssetsMinigame.an_hamster1_mizunomi_r.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
			}
			// Scale is taken from the position before this frame's move, so it lags one frame
			// behind.
			hamsterScaleFactor = 0.9f+(0.3f*(Util.getDisplayHeight()-hamsterImage.gety()))/Util.getDisplayHeight();
			hamsterImage.setxy(hamsterImage.getx()+hamsterVelocity.x*deltaTime, hamsterImage.gety()+hamsterVelocity.y*deltaTime);
			hamsterImage.setwh(hamsterBaseLength*hamsterScaleFactor, hamsterBaseLength*hamsterScaleFactor);
			// The hit test runs before the bounds test, so reaching the goal near an edge still
			// counts as a clear.
			if(hamsterImage.isHit(target.targetImage)){
				hamsterVelocity.set(0f, 0f);
				target.itemStateId = Target.MODE_INVISIBLE;
				stateId = MODE_END;
				screen.state = MinigameScreen.STATES_CLEAR;
			}else
			if(hamsterImage.getx()<0||Util.getDisplayWidth()<hamsterImage.getx()||hamsterImage.gety()<0||Util.getDisplayHeight()*0.7f<hamsterImage.gety()){
				hamsterVelocity.set(0f, 0f);
				stateId = MODE_END;
				screen.state = MinigameScreen.STATES_OVER;
				
			}
			break;
		}
		setCurrentImage(stateTime);
		
	}
	
	public void setCurrentImage(float stateTime) {
	}
	
	public void present(SpriteBatcher batcher) {
		
		batcher.beginBatch(AssetsMinigame.tx_obj_hamster1);
		// The sprite is drawn through the batcher directly so that hamsterAngle is applied as the
		// rotation.
		batcher.drawSprite(hamsterImage.getx(), hamsterImage.gety(), hamsterImage.getw(), hamsterImage.geth(), 1, 1, 1, 1, hamsterAngle ,hamsterImage.getImage());
		batcher.endBatch();
	}
	

	protected void dispose() {
		hamsterImage = null;
	}

}
