/*
 * Holds one full-size backdrop image board and draws it in its own batch on the minigame texture,
 * so the screen can draw it underneath the goal and the runner.
 */
package com.beldavan.penguinlife.screens.minigame;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsMinigame;

public class Background {
	private ImageBoard background;
	
	public Background(final MinigameScreen screen, float x, float y, float w, float h, float r, float g, float b, float a) {
		
		background = new ImageBoard(x, y, w, h, r, g, b, a, null, AssetsMinigame.tr_bg_minigame);
		background.setFix(0);
	}
	
	
	
	 public void present(SpriteBatcher mSpriteBatcher) {
		 
		 mSpriteBatcher.beginBatch(AssetsMinigame.tx_minigame);
		 background.draw(mSpriteBatcher);
		 mSpriteBatcher.endBatch();
	 }
}
