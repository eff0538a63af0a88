/*
 * Loads one hamster texture by index, then binds the given user-hamster and hamster records to a
 * hamster object on the game screen. The screen passed in must be a GameScreen. Otherwise the cast
 * throws ClassCastException after the texture has already been loaded.
 */
package com.torsaria.android.utility;

import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;

public class RunnableTextureLoadHamster implements Runnable {

	GLGame glGame;
	Screen screen;
	UserHamsterDto userHamster;
	HamsterDto hamster;
	int textureIndex;

	public RunnableTextureLoadHamster(GLGame glGame, Screen screen, UserHamsterDto userHamster, HamsterDto hamster, int textureIndex) {
		this.glGame = glGame;
		this.screen = screen;
		this.userHamster = userHamster;
		this.hamster = hamster;
		this.textureIndex = textureIndex;
	}

	public void run() {
        
		AssetsGame.loadHamsterTexture(glGame, textureIndex);
		
		((GameScreen)screen).setHamsterToHamObj(userHamster, hamster);
	}
}
