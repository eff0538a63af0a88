/*
 * Places the goal sprite at a random point between 30% and 50% of the window height below the
 * window's top, with a tap hint just above it. The goal animates from accumulated time. The runner
 * reads targetImage for its hit test and sets the two public mode fields to hide the goal or the
 * hint. present draws each part only while its mode is visible.
 */
package com.beldavan.penguinlife.screens.minigame;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsMinigame;

import java.util.Random;

public class Target {

	public ImageBoard targetImage;
	public static final int MODE_VISIBLE = 0;
	public static final int MODE_INVISIBLE = 1;
	public int itemStateId;

	public int guideStateId;
	private ImageBoard guideImage;
	private float stateTime = 0;
	
	public Target(final MinigameScreen screen, float x, float y, float w, float h) {
		
		Random rand = new Random();
		float targetBaseLength = Util.getWindowWidth()*0.2f;
		
		// X uses the same range as the runner: at least one sprite length (20% of window width)
		// from either window edge.
		float targetX = (Util.getDisplayWidth()-Util.getWindowWidth())*0.5f + targetBaseLength+(Util.getWindowWidth()-targetBaseLength*2f)*(rand.nextInt(1000)*0.001f);
		float targetY = Util.getDisplayHeight()-(Util.getDisplayHeight()-Util.getWindowHeight())*0.5f -Util.getWindowHeight()*0.3f-Util.getWindowHeight()*0.2f*(rand.nextInt(1000)*0.001f);
		targetImage = new ImageBoard(targetX, targetY, targetBaseLength, targetBaseLength, 1, 1, 1, 1, null, AssetsMinigame.an_minigame_target.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
		targetImage.setFix(0);
		// The hit box is 70% of the drawn size, so the runner must overlap further in than the
		// visible edge before a clear.
		targetImage.setHitwh(targetImage.getw()*0.7f, targetImage.geth()*0.7f);
		

		// タップ案内をターゲットの上に表示.
		guideImage = new ImageBoard(targetImage.getx(), targetImage.gety()+targetImage.geth()*0.8f, targetImage.getw(), targetImage.geth(), 1, 1, 1, 1, null, AssetsMinigame.tr_minigame_ic_tap);
		guideImage.setFix(0);
		// Both parts start visible. The runner hides the hint when a run starts and hides the goal
		// on a hit.
		itemStateId = MODE_VISIBLE;
		guideStateId = MODE_VISIBLE;
		
	}

	public void touchEvent(Vector2 touchPoint) {
		
	}

	

	public void update(float deltaTime) {
		// Time adds up with no reset, so the looping animation keeps its phase for the whole
		// round.
		stateTime += deltaTime; 
	
		setCurrentImage(stateTime);
		
	}
	
	/**
	 * The animation frame is chosen from the running time. The key frame mode is
	 * ANIMATION_LOOPING.
	 */
	public void setCurrentImage(float stateTime) {
		targetImage.setImage(AssetsMinigame.an_minigame_target.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
		targetImage.setFix(0);
	}
	
	public void present(SpriteBatcher batcher) {
		
		/**
		 * 
		 * テキスチャーＩＤが異なる場合には、分けて描く必要あり
		 */
		
		switch(itemStateId) {
        // Each part gets its own begin and end batch, so either one can be skipped on its own
        // mode.
        case MODE_VISIBLE:
      	   batcher.beginBatch(AssetsMinigame.tx_minigame);
      	   targetImage.draw(batcher);
      	   batcher.endBatch();
  		
           break;
         }
		
		switch(guideStateId) {
        case MODE_VISIBLE:
      	   batcher.beginBatch(AssetsMinigame.tx_minigame);
      	   guideImage.draw(batcher);
      	   batcher.endBatch();
  		
           break;
         }

	}

	protected void dispose() {
		targetImage = null;
		guideImage = null;
	}

}
