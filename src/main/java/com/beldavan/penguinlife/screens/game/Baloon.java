/*
 * A pulsing sprite that fades its alpha between 0 and 0.8 and bobs vertically, drawn only while in
 * MODE_VISIBLE. update advances the fade and the bob phase, and setPosition applies the bob when
 * the caller places it, so both must run each frame for motion to show. present draws it in its
 * own batch with the texture given at construction.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;

public class Baloon 
{
	//描画モード
	public static final int MODE_VISIBLE = 0;
	public static final int MODE_INVISIBLE = 1;
	
	//点滅用
	private float stateTime = 0;
	
	private static final float ALPHA_MIN = 0.0f;
	private static final float ALPHA_MAX = 0.8f;
	private static final float ALPHA_SPEED = -0.5f;
	private float alphaSpeed = 0;
	
	private Texture texture;
	private TextureRegion  region;
		
	public ImageBoard baloonImage;
	public int itemStateId;

	private float shakeX;
	private float shakeY;


	//コンストラクタ
	public Baloon(GameScreen screen, float _x, float _y, float _w, float _h,
						Texture texture, TextureRegion _region, int visible) 
	{
		this.texture = texture;
		this.region = _region;
		baloonImage = new ImageBoard(_x, _y, _w,_h,1.0f, 1.0f, 1.0f, 1.0f, null, this.region);
		baloonImage.setFix(0);
		baloonImage.setHitwh(baloonImage.getw()*0.7f, baloonImage.geth()*0.7f);
		baloonImage.setAlpha(ALPHA_MAX);
		alphaSpeed = ALPHA_SPEED;
		itemStateId = visible;
		shakeY=0f;
		shakeX=0f;
	}
	
	//タッチ処理
	public void touchEvent(Vector2 touchPoint) {

	}

	public void update(float deltaTime)
	{
		stateTime+=deltaTime;
		setCurrentImage(stateTime);
		
		// Alpha moves 0.25 per second (deltaTime halved, times 0.5), so one fade from 0.8 to 0
		// takes 3.2 seconds; at each bound it is clamped and the direction flips.
		baloonImage.setAlpha(baloonImage.getAlpha() + (deltaTime / 2) * alphaSpeed);
		
		if(baloonImage.getAlpha() <= ALPHA_MIN)
		{
			baloonImage.setAlpha(ALPHA_MIN);
			alphaSpeed = alphaSpeed *-1;
		}
		else if(baloonImage.getAlpha() >= ALPHA_MAX)
		{
			baloonImage.setAlpha(ALPHA_MAX);
			alphaSpeed = alphaSpeed *-1;
		}

		// The bob phase grows by a fixed 0.02 per update call, independent of deltaTime.
		shakeX+=0.02f;
		shakeY+=0.02f;
	}

	public void present(SpriteBatcher batcher)
	{
		switch(this.itemStateId)
		{
		//点滅を表示
		case MODE_VISIBLE:
			batcher.beginBatch(texture);
			baloonImage.draw(batcher);
			batcher.endBatch();
			break;
		case MODE_INVISIBLE:
			break;
		}
	}

	protected void dispose()
	{
		// After this, update, present and setPosition would dereference null, so it must be the
		// last call.
		baloonImage = null;
		
	}

	//表示するテクスチャを変更
	public void setCurrentImage(float time)
	{
		baloonImage.setImage(this.region);
		baloonImage.setFix(0);
	}

	public void setVisible(int visible)
	{
		itemStateId = visible;
	}

	//表示する座標を設定
	public void setPosition(float _x, float _y, float _w, float _h) {
		// y is offset by cos(shakeY) times h/8, e.g. an h of 80 swings y by up to 10 either way.
		baloonImage.setxywh(_x,
				_y+(float)Math.cos(shakeY)*_h/8, _w,_h);
	}

}
