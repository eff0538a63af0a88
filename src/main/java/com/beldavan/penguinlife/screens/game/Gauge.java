/*
 * Draws a bar gauge from four centred ImageBoards (frame, back, fill and icon), drawn in that
 * order, each with its own texture. setGauge sizes the fill as a fraction of the constructor width
 * and switches to the full-bar region at 100%. update re-applies the regions each frame and counts
 * dispTime down. update can only hide the gauge, once dispTime reaches zero, so showing it needs
 * setVisible(MODE_VISIBLE) plus setDispTime with a positive time.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;

public class Gauge {

	public static final int MODE_VISIBLE = 0;							// 0:表示
	public static final int MODE_INVISIBLE = 1;							// 1:非表示

	private float stateTime = 0f;										// 再生用 状態経過時間
	/**
	 * Seconds left before update hides the gauge; it starts at 0, so the first update hides the
	 * gauge unless setDispTime was called.
	 */
	private float dispTime = 0f;

	// メインゲージ
	private Texture textureGauge;										// テクスチャ
	private TextureRegion regionGauge;									// 画像
	private TextureRegion regionGaugeMax;								// 満タンの画像
	/**
	 * Width given at construction; the fill always scales from defaultW, not from later widths
	 * passed to setGauge or setPosition.
	 */
	private float defaultW = 0;
	private float defaultH = 0;
	public ImageBoard imageBoardGauge;									// 画像
	/**
	 * Set by setGauge when percent reaches 1; setCurrentImage then shows regionGaugeMax.
	 */
	private boolean bGaugeMax;

	// 外枠
	private Texture textureWaku;										// テクスチャ
	private TextureRegion regionWaku;									// 画像
	public ImageBoard imageBoardWaku;									// 画像

	// 実態バック
	private Texture textureBack;										// テクスチャ
	private TextureRegion regionBack;									// 画像
	public ImageBoard imageBoardBack;									// 画像

	// 実態アイコン
	private Texture textureIcon;										// テクスチャ
	private TextureRegion regionIcon;									// 画像
	public ImageBoard imageBoardIcon;									// 画像

	public int itemStateId;												// 表示状態 0:表示 1:非表示

	public Gauge(GameScreen screen, float x, float y, float w, float h, Texture textureGauge, TextureRegion regionGauge, TextureRegion regionGaugeMax,
			Texture textureWaku, TextureRegion regionWaku, Texture textureBack, TextureRegion regionBack,
			Texture textureIcon, TextureRegion regionIcon, int visible) {
		this.textureGauge = textureGauge;
		this.regionGauge = regionGauge;
		this.regionGaugeMax = regionGaugeMax;
		this.imageBoardGauge = new ImageBoard(x, y, w, h, 1.0f, 1.0f, 1.0f, 1.0f, null, this.regionGauge);
		this.imageBoardGauge.setFix(0);									// 座標はx,yを中心とする
		// Hit box is 70% of the drawn size in each axis, the same for all four boards.
		this.imageBoardGauge.setHitwh(imageBoardGauge.getw() * 0.7f, imageBoardGauge.geth() * 0.7f);
		defaultW = w;
		defaultH = h;

		this.textureWaku = textureWaku;
		this.regionWaku = regionWaku;
		this.imageBoardWaku = new ImageBoard(x, y, w, h, 1.0f, 1.0f, 1.0f, 1.0f, null, this.regionWaku);
		this.imageBoardWaku.setFix(0);									// 座標はx,yを中心とする
		this.imageBoardWaku.setHitwh(imageBoardWaku.getw() * 0.7f, imageBoardWaku.geth() * 0.7f);

		this.textureBack = textureBack;
		this.regionBack = regionBack;
		this.imageBoardBack = new ImageBoard(x, y, w, h, 1.0f, 1.0f, 1.0f, 1.0f, null, this.regionBack);
		this.imageBoardBack.setFix(0);									// 座標はx,yを中心とする
		this.imageBoardBack.setHitwh(imageBoardBack.getw() * 0.7f, imageBoardBack.geth() * 0.7f);

		this.textureIcon = textureIcon;
		this.regionIcon = regionIcon;
		// The icon starts at half the gauge width, centred on the same point.
		this.imageBoardIcon = new ImageBoard(x,y, w / 2, h, 1.0f, 1.0f, 1.0f, 1.0f, null, this.regionIcon);
		this.imageBoardIcon.setFix(0);									// 座標はx,yを中心とする
		this.imageBoardIcon.setHitwh(imageBoardIcon.getw() * 0.7f, imageBoardIcon.geth() * 0.7f);

		this.itemStateId = visible;
		this.dispTime = 0;

	}

	public void touchEvent(Vector2 touchPoint) {
	}

	public void update(float deltaTime) {

		// stateTime grows until setVisible resets it; it is passed to setCurrentImage, which does
		// not use it.
		this.stateTime += deltaTime;
		this.dispTime -= deltaTime;									// 経過時間

		setCurrentImage(this.stateTime);

		// 時間で非表示
		if (this.dispTime <= 0){
			itemStateId = MODE_INVISIBLE;
		}
	}

	public void present(SpriteBatcher batcher) {

		// Any state other than the two modes also draws nothing.
		switch (itemStateId){
		// 表示
		case MODE_VISIBLE:	// 表示設定
			// 外枠
			batcher.beginBatch(textureWaku);
			imageBoardWaku.draw(batcher);
			batcher.endBatch();

			// バック
			batcher.beginBatch(textureBack);
			imageBoardBack.draw(batcher);
			batcher.endBatch();

			// ゲージ 本体
			batcher.beginBatch(textureGauge);
			imageBoardGauge.draw(batcher);
			batcher.endBatch();

			// アイコン 本体
			batcher.beginBatch(textureIcon);
			imageBoardIcon.draw(batcher);
			batcher.endBatch();
			break;
		case MODE_INVISIBLE:
			break;
		}

	}

	protected void dispose() {
		// Only the fill board is dropped; update, present and the setters dereference it, so none
		// of them may be called after dispose.
		imageBoardGauge = null;
	}

	public void setCurrentImage(float stateTime) {
		// 描画設定
		if (this.bGaugeMax){
			imageBoardGauge.setImage(regionGaugeMax);
		} else {
			imageBoardGauge.setImage(regionGauge);
		}

		imageBoardWaku.setImage(regionWaku);
		imageBoardBack.setImage(regionBack);
		imageBoardIcon.setImage(regionIcon);
	}

	/**
	 * Does not touch dispTime, so showing the gauge also needs setDispTime or the next update
	 * hides it again.
	 */
	public void setVisible(int visible){
		this.itemStateId = visible;
		this.stateTime = 0f;											// 再生用 状態経過時間
	}

	public void setPosition(float x, float y, float w, float h) {
		// 描画設定
		imageBoardGauge.setxywh(x, y, w, h);
		imageBoardWaku.setxywh(x, y, w, h);
		imageBoardBack.setxywh(x, y, w, h);
		// Here the icon gets a quarter of w, unlike the half width it gets in the constructor and
		// setGauge.
		imageBoardIcon.setxywh(x, y, w / 4, h);
	}
	public void setGauge(float x, float y, float w, float h, float percent) {
		// 描画設定
		if (percent >= 1.0f) {
			this.bGaugeMax = true;
		} else {
			this.bGaugeMax = false;
		}
		// Boards are centred, so shifting the centre left by half the missing width pins the
		// fill's left edge at x - defaultW/2: defaultW 200 and percent 0.25 give width 50 centred
		// at x - 75, spanning x-100..x-50.
		imageBoardGauge.setxywh(x - (defaultW - (defaultW * percent))/2, y, defaultW * percent, h);
		imageBoardWaku.setxywh(x, y, w, h);
		imageBoardBack.setxywh(x, y, w, h);
		// The icon is centred on the gauge's left end, x - defaultW/2.
		imageBoardIcon.setxywh(x - (defaultW / 2), y, w / 2, h);
		imageBoardIcon.setFix(0);
	}

	public void setDispTime(float dispTime) {
		this.dispTime = dispTime;
	}

	public int getGaugeVisible() {
		return itemStateId;
	}
}
