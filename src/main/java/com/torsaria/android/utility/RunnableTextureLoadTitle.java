/*
 * Loads title assets, in full on the first load or by reloading otherwise, then switches to the
 * home screen. HomeScreen's first-time flag is cleared only after the new screen is set.
 */
package com.torsaria.android.utility;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.AssetsTitle;
import com.beldavan.penguinlife.screens.home.HomeScreen;

public class RunnableTextureLoadTitle implements Runnable {

	GLGame glGame;
	private boolean bFirstLoad;

	public RunnableTextureLoadTitle(GLGame glGame, boolean bFirstLoad) {
		this.glGame = glGame;
		this.bFirstLoad = bFirstLoad;
	}


	@Override
	public void run() {
        
		if(bFirstLoad){
			AssetsTitle.load(glGame);
        }else{
        	AssetsTitle.reload(glGame);
		}
		
        glGame.setScreen(new HomeScreen(glGame));
        
		HomeScreen.firstTimeCreateTitle = false;
	}
}
