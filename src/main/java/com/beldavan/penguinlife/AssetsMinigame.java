/*
 * Loads the mini-game atlas and a penguin sprite sheet into static fields. It cuts them into
 * regions on a 128-pixel grid and builds two-frame animations from those regions. loadTexture must
 * run first, because reloadTexture and deleteTexture act on the Texture objects it creates.
 */
package com.beldavan.penguinlife;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class AssetsMinigame {

	/**
	 * Cell size in pixels, so column n starts at n*128; HALF is 64 and QUAR is 32.
	 */
	public final static int GRID = 128 ;
	public final static int HALF = GRID / 2 ;
	public final static int QUAR = GRID / 4 ;

	public static void load(GLGame  game) {
		loadTexture(game);
	}

	public static void reload(GLGame  game) {
		reloadTexture(game);
	}

	// ゲーム中に使用する画像等を読込む
	public static void loadTexture(GLGame  game) {

		// Until this runs, every field below is null, and reload or delete would throw.
		tx_minigame			= new Texture(game, "tx_sl03_minigame.png");

		// ミニゲーム画面
		tr_bg_minigame		= new TextureRegion(tx_minigame, (GRID * 0), (GRID * 0),  480,  800);	// 背景画像
		// Column 4 starts at x = 512, and the next two frames sit at 640 and 768.
		tr_minigame_hatena1	= new TextureRegion(tx_minigame, (GRID * 4), (GRID * 0), GRID, GRID);	// はてな画像1
		tr_minigame_hatena2	= new TextureRegion(tx_minigame, (GRID * 5), (GRID * 0), GRID, GRID);	// はてな画像2
		tr_minigame_ic_tap	= new TextureRegion(tx_minigame, (GRID * 6), (GRID * 0), GRID, GRID);	// タップアイコン

		// The animation alternates the two frames at 0.2 per frame.
		an_minigame_target	= new Animation(0.2f, tr_minigame_hatena1, tr_minigame_hatena2);	// ターゲットアニメーション



		tx_obj_hamster1     = new Texture(game, "tx_sl02_obj04_penguin01.png");
		tr_hamster1_17_l    = new TextureRegion(tx_obj_hamster1, (GRID *  0), (GRID *  2), GRID, GRID); 	// 横向きペンギン画像定義
		tr_hamster1_24_l    = new TextureRegion(tx_obj_hamster1, (GRID *  7), (GRID *  2), GRID, GRID); 	// 横向きペンギン画像定義
		tr_hamster1_25_l    = new TextureRegion(tx_obj_hamster1, (GRID *  0), (GRID *  3), GRID, GRID); 	// 横向きペンギン画像定義
		// x = 1024 with width -128 spans the same 896–1024 range as the column-7 frame, taken in
		// the opposite direction; the 25_r frame does the same with column 0 of row 3.
		tr_hamster1_24_r    = new TextureRegion(tx_obj_hamster1, (GRID *  8), (GRID *  2), -GRID, GRID); 	// 横向きペンギン画像定義
		tr_hamster1_25_r    = new TextureRegion(tx_obj_hamster1, (GRID *  1), (GRID *  3), -GRID, GRID); 	// 横向きペンギン画像定義
		an_hamster1_mizunomi_l   = new Animation(0.2f, tr_hamster1_24_l, tr_hamster1_25_l); 	// 横向きペンギンアニメーション定義
		an_hamster1_mizunomi_r   = new Animation(0.2f, tr_hamster1_24_r, tr_hamster1_25_r); 	// 横向きペンギンアニメーション定義

	}

	// ゲーム中に使用する画像等を再読込する
	public static void reloadTexture(GLGame  game) {

		// reload reuses the existing Texture objects, so the regions and animations built from
		// them remain valid.
		tx_minigame.reload(game);
		tx_obj_hamster1.reload(game);

	}

	// ゲーム中に使用する画像を削除する
	public static void deleteTexture() {

		// The fields still point to the disposed textures afterward; loadTexture creates new ones.
		tx_minigame.dispose();
		tx_obj_hamster1.dispose();

	}

	public static Texture			tx_minigame;
	public static TextureRegion		tr_bg_minigame;
	public static TextureRegion		tr_minigame_hatena1;
	public static TextureRegion		tr_minigame_hatena2;
	public static TextureRegion		tr_minigame_ic_tap;
	public static Animation			an_minigame_target;

	public static Texture			tx_obj_hamster1;
	public static TextureRegion     tr_hamster1_17_l;
	public static TextureRegion     tr_hamster1_24_l;
	public static TextureRegion     tr_hamster1_25_l;
	public static TextureRegion     tr_hamster1_24_r;
	public static TextureRegion     tr_hamster1_25_r;
	public static Animation         an_hamster1_mizunomi_l;
	public static Animation         an_hamster1_mizunomi_r;
}
