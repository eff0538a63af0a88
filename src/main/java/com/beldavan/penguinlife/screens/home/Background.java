/*
 * Draws the home screen's full-size background and a title logo in one batch bound to the title
 * texture. The logo is 30% of the given height and sits at the top.
 */
package com.beldavan.penguinlife.screens.home;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsTitle;

public class Background {
	private ImageBoard background;
	private ImageBoard titleLogo;


	public Background(HomeScreen screen, float x, float y, float w, float h,float r,float g,float b,float a) {

		background = new ImageBoard(x,y,w,h,r,g,b,a,null,
				AssetsTitle.tr_bg_title);
		background.setFix(1);

		float logo_h = h*0.3f;
		// The logo centre is h minus half the logo height. For example, h=800 gives logo_h=240 and
		// a centre y of 680.
		titleLogo = new ImageBoard(x, h - logo_h/2, w,logo_h,r,g,b,a,null,
				AssetsTitle.tr_lg_title);
		titleLogo.setFix(0);

	}


	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(AssetsTitle.tx_title);
		background.draw(batcher);
		titleLogo.draw(batcher);
		batcher.endBatch();
	}
}
