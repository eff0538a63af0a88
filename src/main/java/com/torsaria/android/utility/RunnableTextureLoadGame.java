/*
 * Prepares and opens the game screen. It locates the cage hamster and asks how many new textures
 * are needed. More than two are loaded behind a progress dialog, whose start and end are posted to
 * the shared handler. One or two load with no dialog. The game screen is set in every case.
 */
package com.torsaria.android.utility;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.screens.game.GameScreen;

public class RunnableTextureLoadGame implements Runnable {

	GLGame glGame;
	
	int texMax;
	static final int TEX_LOAD_NUM = 2;

	public RunnableTextureLoadGame(GLGame glGame) {
		this.glGame = glGame;
		this.texMax = 0;
	}

	public void run() {
        
		GameScreen.searchCageHamster(glGame);

		texMax = AssetsGame.checkNewTexture();
		
		if(texMax > TEX_LOAD_NUM){
			Util.handler.post(new Runnable() {
				public void run() {
					Util.startLoadingDialog();
				}
			});
	
			AssetsGame.loadGame(glGame, Util.loadingDialog.progressDialog, texMax);
			
			Util.handler.post(new Runnable() {
				public void run() {
				    Util.endLoadingDialog();
				}
			});
		}else if(texMax > 0){
			AssetsGame.loadTextureGameNonProgress(glGame);
		}
		
        glGame.setScreen(new GameScreen(glGame));
	}
}
