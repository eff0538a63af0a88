/*
 * Loads the title-screen texture into a static field and cuts out its background, logo, normal and
 * pressed start buttons, and a 1x1 dummy region. loadTexture must run before reloadTexture or
 * deleteTexture, which act on the Texture it creates.
 */
package com.beldavan.penguinlife;

import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class AssetsTitle {

	public final static int MAX_TEX = 1 ;
	public final static int GRID = 128 ;
	public final static int HALF = GRID / 2 ;
	public final static int QUAR = GRID / 4 ;

	public static void load(GLGame game) {
		loadTexture(game);
	}

	public static void reload(GLGame game) {
		reloadTexture(game);
	}

	// ゲーム中に使用する画像等を読込む
	public static void loadTexture(GLGame  game) {

		tx_title			= new Texture(game, "tx_sl01_title.png");
		// The background fills 480x800 from the texture's origin.
		tr_bg_title			= new TextureRegion(tx_title,  0, 0,  480,  800);	// 背景画像

		// The logo and both buttons lie in the strip that starts at y = 832.
		tr_lg_title			= new TextureRegion( tx_title,  0, 832, 448, 192 );	// ロゴ
		tr_lg_start			= new TextureRegion( tx_title, 576, 832, 384,  64 ); // スタートボタン通常
		// The pressed button sits directly under the normal one, since 832 + 64 = 896.
		tr_lg_start_on		= new TextureRegion( tx_title, 576, 896, 384,  64 ); // スタートボタン押下

		// A single pixel at the texture's last corner, (1023, 1023).
		tr_dum				= new TextureRegion( tx_title, 1023, 1023, 1, 1);	// ダミー

	}

	// ゲーム中に使用する画像等を再読込する
	public static void reloadTexture(GLGame  game) {

		// Reloads the same Texture object, so all regions cut from it remain valid.
		tx_title.reload(game);
	}

	// ゲーム中に使用する画像を削除する
	public static void deleteTexture() {

		tx_title.dispose();
	}

	public static Texture			tx_title;
	public static TextureRegion		tr_bg_title;
	public static TextureRegion		tr_lg_title;
	public static TextureRegion		tr_lg_start;
	public static TextureRegion		tr_lg_start_on;
	public static TextureRegion		tr_dum;
}
