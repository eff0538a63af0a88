/*
 * Holds the game's shared graphics and audio as static fields and keeps the music and sound
 * settings in SharedPreferences. load cuts every TextureRegion out of a single atlas laid out on a
 * 128-pixel grid, reads the stored music and sound settings into the static fields, and creates
 * the sound effects. setMusic opens a background track only when the file name changes, and
 * playMusic, pauseMusic and playSound check the enable flags and volumes first. Every settings
 * getter and setter goes through Util.currentActivity, so that activity must be set before load or
 * any of those calls. Volumes are kept as 0–100 integers and divided by 100f when handed to the
 * audio objects.
 */
package com.beldavan.penguinlife;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Music;
import com.torsaria.framework.Sound;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class Assets {
	// 設定
	public static final String KEY_MUSIC_VOLUME = "config.music_vorume";
	/**
	 * Percentage from 0 to 100. It stays at 100 until getMusicVolume reads the stored value, and
	 * it is divided by 100f for Music.setVolume, so 60 becomes 0.6f.
	 */
	public static int musicVolume = 100;
	public static final String KEY_MUSIC_ENABLE = "config.music_eneble";
	/**
	 * Starts false, so playMusic does nothing until getMusicEnable has read the stored flag, whose
	 * default is true.
	 */
	public static boolean musicEnable;
	public static final String KEY_SOUND_VOLUME = "config.sound_vorume";
	public static int soundVolume = 100;
	public static final String KEY_SOUND_ENABLE = "config.sound_eneble";
	/**
	 * Starts false like musicEnable, so playSound stays silent until getSoundEnable (called from
	 * loadSound) has run.
	 */
	public static boolean soundEnable;

	public static final int MAX_TEX = 1;

	// テクスチャーデータ
	public static final int GRID = 128;
	/**
	 * HALF is 64 and QUAR is 32. Every region offset and size below is built from GRID and these
	 * fractions.
	 */
	public static final int HALF = GRID / 2;
	public static final int QUAR = GRID / 4;

	/**
	 * The single atlas that every region field points into. reload only reloads this texture and
	 * never rebuilds any region.
	 */
	public static Texture tx_items;
	public static TextureRegion tr_bt_back, tr_bt_clean, tr_bt_takara,
			tr_bt_esa, tr_bt_penguin, tr_bt_care, tr_bt_help, tr_bt_more;
	public static TextureRegion tr_bt_back_on, tr_bt_clean_on, tr_bt_takara_on,
			tr_bt_esa_on, tr_bt_penguin_on, tr_bt_care_on, tr_bt_help_on,
			tr_bt_more_on, tr_bt_music_on, tr_bt_setting_on, tr_bt_share_on,
			tr_bt_shop_on, tr_bt_sound_on;
	public static TextureRegion tr_obj_sleep, tr_obj_dust;
	public static TextureRegion tr_bt_music_off, tr_bt_setting, tr_bt_share,
			tr_bt_shop, tr_bt_sound_off;
	public static TextureRegion tr_bt_move, tr_bt_move_on;
	public static TextureRegion tr_bt_detail, tr_bt_detail_on;
	public static TextureRegion tr_bt_hamster, tr_bt_hamster_on;

	public static TextureRegion tr_add_star_, tr_add_star_1, tr_add_star_2,
			tr_add_star_3, tr_add_star_4, tr_add_star_5, tr_add_star_6,
			tr_add_star_7, tr_add_star_8, tr_add_ticket, tr_add_coin_1,
			tr_add_coin_2, tr_add_coin_3, tr_add_coin_4, tr_add_coin_5,
			tr_add_coin_6, tr_add_coin_7, tr_add_coin_8, tr_add_coin_9,
			tr_add_coin_10, tr_add_heart;
	public static TextureRegion tr_add_takara;
	public static TextureRegion tr_hd_lv, tr_hd_money, tr_hd_nuts;
	public static TextureRegion tr_hd_lv_dot;

	public static TextureRegion tr_bt2_minigame, tr_bt2_cage, tr_bt2_collection;

	public static TextureRegion tr_gauge_back, tr_gauge_pink, tr_gauge_green,
			tr_gauge_waku, tr_gauge_esa;
	public static TextureRegion tr_baloon_esa;

	public static TextureRegion tr_cat_1_1, tr_cat_1_2, tr_cat_2_1, tr_cat_2_2;
	public static TextureRegion tr_dog_1_1, tr_dog_1_2, tr_dog_2_1, tr_dog_2_2;
	public static Animation an_cat_1, an_cat_2, an_dog_1, an_dog_2;

	public static TextureRegion tr_sym_sla, tr_sym_0, tr_sym_1, tr_sym_2,
			tr_sym_3, tr_sym_4, tr_sym_5, tr_sym_6, tr_sym_7, tr_sym_8,
			tr_sym_9, tr_sym_mul, tr_sym_pil, tr_sym_add, tr_sym_sub,
			tr_sym_none;
	public static TextureRegion tr_sym2_sla, tr_sym2_0, tr_sym2_1, tr_sym2_2,
			tr_sym2_3, tr_sym2_4, tr_sym2_5, tr_sym2_6, tr_sym2_7, tr_sym2_8,
			tr_sym2_9, tr_sym2_mul, tr_sym2_pil, tr_sym2_add, tr_sym2_sub,
			tr_sym2_none;

	// サウンドデータ
	public static String music_main, music_minigame;
	// サウンド
	public static Sound se_click_down, se_click_up, se_esainhaus, se_kuruma,
			se_naderu, se_nakigoe, se_taberu, se_esa, se_bad, se_good,
			se_mizu, se_page, se_kaimono, se_takara;
	// BGM音源
	public static Music music;

	public static String currentMusic;

	/**
	 * Textures are loaded first, then the stored music settings, then the sounds. Both audio steps
	 * read preferences, so Util.currentActivity must already be set.
	 */
	public static void load(final GLGame game, final ProgressDialog pd) {
		loadTexture(game, pd);

		loadMusic();
		loadSound(game);
	}

	/**
	 * テクスチャーを再ロードします。
	 * 
	 * @param game
	 */
	public static void reload(final GLGame game) {
		reloadTexture(game);
	}

	/**
	 * Creates the atlas and then cuts regions row by row. Each x and y is a multiple of GRID or
	 * one of its fractions, so moving an image in the atlas means changing the multiplier here.
	 */
	public static void loadTexture(final GLGame game, final ProgressDialog pd) {
		tx_items = new Texture(game, "tx_sl00_items.png");

		// The cat and dog frames are 128×128 cells in the row at y = GRID*5 = 640, placed side by
		// side. For example, tr_cat_2_1 starts at x = 256.
		tr_cat_1_1 = new TextureRegion(tx_items, 0, GRID * 5, GRID, GRID);
		tr_cat_1_2 = new TextureRegion(tx_items, 0 + GRID, GRID * 5, GRID, GRID);
		tr_cat_2_1 = new TextureRegion(tx_items, 0 + GRID * 2, GRID * 5, GRID,
				GRID);
		tr_cat_2_2 = new TextureRegion(tx_items, 0 + GRID * 3, GRID * 5, GRID,
				GRID);
		// Each animation pairs two adjacent frames with the same 0.5f value, so cat 1 alternates
		// between the cells at x=0 and x=128.
		an_cat_1 = new Animation(0.5f, tr_cat_1_1, tr_cat_1_2);
		an_cat_2 = new Animation(0.5f, tr_cat_2_1, tr_cat_2_2);

		tr_dog_1_1 = new TextureRegion(tx_items, 0 + GRID * 4, GRID * 5, GRID,
				GRID);
		tr_dog_1_2 = new TextureRegion(tx_items, 0 + GRID * 5, GRID * 5, GRID,
				GRID);
		tr_dog_2_1 = new TextureRegion(tx_items, 0 + GRID * 6, GRID * 5, GRID,
				GRID);
		tr_dog_2_2 = new TextureRegion(tx_items, 0 + GRID * 7, GRID * 5, GRID,
				GRID);
		an_dog_1 = new Animation(0.5f, tr_dog_1_1, tr_dog_1_2);
		an_dog_2 = new Animation(0.5f, tr_dog_2_1, tr_dog_2_2);

		// Buttons are 64×64 cells. The normal icons mostly sit in the row at y=64 (HALF), and the
		// matching _on icons sit directly above them at y=0 in the same column.
		tr_bt_back = new TextureRegion(tx_items, 0, HALF, GRID / 2, GRID / 2);
		tr_bt_clean = new TextureRegion(tx_items, GRID / 2, HALF, GRID / 2,
				GRID / 2);
		tr_bt_takara = new TextureRegion(tx_items, GRID, HALF, GRID / 2,
				GRID / 2);
		// GRID * 1.5 is a double, so the cast is needed for the int argument. It gives exactly
		// 192, one half-cell past x=128.
		tr_bt_esa = new TextureRegion(tx_items, (int) (GRID * 1.5), HALF,
				GRID / 2, GRID / 2);
		tr_bt_penguin = new TextureRegion(tx_items, GRID * 2, HALF, GRID / 2,
				GRID / 2);
		tr_bt_care = new TextureRegion(tx_items, (int) (GRID * 2.5), HALF,
				GRID / 2, GRID / 2);
		tr_bt_help = new TextureRegion(tx_items, GRID * 3, HALF, GRID / 2,
				GRID / 2);
		tr_bt_more = new TextureRegion(tx_items, (int) (GRID * 3.5), HALF,
				GRID / 2, GRID / 2);
		// The music-off icon is read from y=0 and the music-on icon from y=64, the opposite of the
		// other buttons. The sound pair below follows the same pattern.
		tr_bt_music_off = new TextureRegion(tx_items, GRID * 4, 0, GRID / 2,
				GRID / 2);

		tr_bt_setting = new TextureRegion(tx_items, GRID * 4 + HALF, HALF,
				GRID / 2, GRID / 2);
		tr_bt_share = new TextureRegion(tx_items, GRID * 5, HALF, GRID / 2,
				GRID / 2);
		tr_bt_shop = new TextureRegion(tx_items, GRID * 5 + HALF, HALF,
				GRID / 2, GRID / 2);
		tr_bt_sound_off = new TextureRegion(tx_items, GRID * 6, 0, GRID / 2,
				GRID / 2);
		tr_bt_move = new TextureRegion(tx_items, GRID * 6 + HALF, HALF,
				GRID / 2, GRID / 2);
		tr_bt_detail = new TextureRegion(tx_items, GRID * 7, HALF, GRID / 2,
				GRID / 2);
		tr_bt_hamster = new TextureRegion(tx_items, GRID * 7 + HALF, HALF,
				GRID / 2, GRID / 2);

		// Pressed or active variants in the y=0 row, with columns that match their normal
		// counterparts above.
		tr_bt_back_on = new TextureRegion(tx_items, 0, 0, GRID / 2, GRID / 2);
		tr_bt_clean_on = new TextureRegion(tx_items, GRID / 2, 0, GRID / 2,
				GRID / 2);
		tr_bt_takara_on = new TextureRegion(tx_items, GRID, 0, GRID / 2,
				GRID / 2);
		tr_bt_esa_on = new TextureRegion(tx_items, (int) (GRID * 1.5), 0,
				GRID / 2, GRID / 2);
		tr_bt_penguin_on = new TextureRegion(tx_items, GRID * 2, 0, GRID / 2,
				GRID / 2);
		tr_bt_care_on = new TextureRegion(tx_items, (int) (GRID * 2.5), 0,
				GRID / 2, GRID / 2);
		tr_bt_help_on = new TextureRegion(tx_items, GRID * 3, 0, GRID / 2,
				GRID / 2);
		tr_bt_more_on = new TextureRegion(tx_items, (int) (GRID * 3.5), 0,
				GRID / 2, GRID / 2);
		tr_bt_music_on = new TextureRegion(tx_items, GRID * 4, HALF,
				GRID / 2, GRID / 2);

		tr_bt_setting_on = new TextureRegion(tx_items, GRID * 4 + HALF, 0,
				GRID / 2, GRID / 2);
		tr_bt_share_on = new TextureRegion(tx_items, GRID * 5, 0, GRID / 2,
				GRID / 2);
		tr_bt_shop_on = new TextureRegion(tx_items, GRID * 5 + HALF, 0,
				GRID / 2, GRID / 2);
		tr_bt_sound_on = new TextureRegion(tx_items, GRID * 6, HALF, GRID / 2,
				GRID / 2);
		tr_bt_move_on = new TextureRegion(tx_items, GRID * 6 + HALF, 0,
				GRID / 2, GRID / 2);
		tr_bt_detail_on = new TextureRegion(tx_items, GRID * 7, 0, GRID / 2,
				GRID / 2);
		tr_bt_hamster_on = new TextureRegion(tx_items, GRID * 7 + HALF, 0,
				GRID / 2, GRID / 2);

		// Second button set in the row at y = GRID*3 + HALF = 448.
		tr_bt2_minigame = new TextureRegion(tx_items, GRID, GRID * 3
				+ HALF, GRID / 2, GRID / 2);
		tr_bt2_cage = new TextureRegion(tx_items, (int) (GRID * 1.5), GRID * 3
				+ HALF, GRID / 2, GRID / 2);
		tr_bt2_collection = new TextureRegion(tx_items, GRID * 5,
				GRID * 3 + HALF, GRID / 2, GRID / 2);

		// Star banners are 128×64 cells in the row at y=192, stepping 128 across. There is room
		// for eight, so tr_add_star_8 wraps to x=0 on the next row at y=256.
		tr_add_star_ = new TextureRegion(tx_items, 0, GRID * 1 + HALF, GRID,
				GRID / 2);
		tr_add_star_1 = new TextureRegion(tx_items, GRID, GRID * 1 + HALF,
				GRID, GRID / 2);
		tr_add_star_2 = new TextureRegion(tx_items, GRID * 2, GRID * 1 + HALF,
				GRID, GRID / 2);
		tr_add_star_3 = new TextureRegion(tx_items, GRID * 3,
				GRID * 1 + HALF, GRID, GRID / 2);
		tr_add_star_4 = new TextureRegion(tx_items, GRID * 4, GRID * 1 + HALF,
				GRID, GRID / 2);
		tr_add_star_5 = new TextureRegion(tx_items, GRID * 5,
				GRID * 1 + HALF, GRID, GRID / 2);
		tr_add_star_6 = new TextureRegion(tx_items, GRID * 6, GRID * 1 + HALF,
				GRID, GRID / 2);
		tr_add_star_7 = new TextureRegion(tx_items, GRID * 7,
				GRID * 1 + HALF, GRID, GRID / 2);
		tr_add_star_8 = new TextureRegion(tx_items, 0, GRID * 2,
				GRID, GRID / 2);
		tr_add_ticket = new TextureRegion(tx_items, GRID * 7,
				GRID * 2, GRID, GRID / 2);
		// Coin banners fill the row at y=320. The ninth and tenth wrap to y=384 at x=0 and x=128.
		tr_add_coin_1 = new TextureRegion(tx_items, 0, GRID * 2 + HALF,
				GRID, GRID / 2);
		tr_add_coin_2 = new TextureRegion(tx_items, GRID, GRID * 2 + HALF,
				GRID, GRID / 2);
		tr_add_coin_3 = new TextureRegion(tx_items, GRID * 2,
				GRID * 2 + HALF, GRID, GRID / 2);
		tr_add_coin_4 = new TextureRegion(tx_items, GRID * 3,
				GRID * 2 + HALF, GRID, GRID / 2);
		tr_add_coin_5 = new TextureRegion(tx_items, GRID * 4, GRID * 2 + HALF,
				GRID, GRID / 2);
		tr_add_coin_6 = new TextureRegion(tx_items, GRID * 5,
				GRID * 2 + HALF, GRID, GRID / 2);
		tr_add_coin_7 = new TextureRegion(tx_items, GRID * 6, GRID * 2 + HALF,
				GRID, GRID / 2);
		tr_add_coin_8 = new TextureRegion(tx_items, GRID * 7,
				GRID * 2 + HALF, GRID, GRID / 2);
		tr_add_coin_9 = new TextureRegion(tx_items, 0, GRID * 3,
				GRID, GRID / 2);
		tr_add_coin_10 = new TextureRegion(tx_items, GRID, GRID * 3, GRID,
				GRID / 2);

		tr_add_takara = new TextureRegion(tx_items, 0, GRID * 3, GRID / 2,
				GRID / 2);
		tr_add_heart = new TextureRegion(tx_items, 0, GRID * 3 + HALF,
				GRID / 2, GRID / 2);

		tr_add_takara = new TextureRegion(tx_items, (int) (GRID * 3.5),
				GRID * 3, GRID , GRID);
		tr_obj_sleep = new TextureRegion(tx_items, HALF, GRID * 3 + HALF,
				GRID / 2, GRID / 2);
		tr_obj_dust = new TextureRegion(tx_items, GRID * 6, GRID * 3 + HALF,
				GRID / 2, GRID / 2);

		// Sixteen 64-pixel symbol cells fill the row at y=960 and span x from 0 to 1024. They run
		// slash, digits 0–9, then multiply, pil, plus, minus and none.
		tr_sym_sla = new TextureRegion(tx_items, 0, GRID * 7 + HALF, GRID / 2,
				GRID / 2);
		tr_sym_0 = new TextureRegion(tx_items, HALF, GRID * 7 + HALF, GRID / 2,
				GRID / 2);
		tr_sym_1 = new TextureRegion(tx_items, GRID, GRID * 7 + HALF, GRID / 2,
				GRID / 2);
		tr_sym_2 = new TextureRegion(tx_items, (int) (GRID * 1.5), GRID * 7
				+ HALF, GRID / 2, GRID / 2);
		tr_sym_3 = new TextureRegion(tx_items, GRID * 2, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_4 = new TextureRegion(tx_items, (int) (GRID * 2.5), GRID * 7
				+ HALF, GRID / 2, GRID / 2);
		tr_sym_5 = new TextureRegion(tx_items, GRID * 3, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_6 = new TextureRegion(tx_items, (int) (GRID * 3.5), GRID * 7
				+ HALF, GRID / 2, GRID / 2);
		tr_sym_7 = new TextureRegion(tx_items, GRID * 4, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_8 = new TextureRegion(tx_items, (int) (GRID * 4.5), GRID * 7
				+ HALF, GRID / 2, GRID / 2);
		tr_sym_9 = new TextureRegion(tx_items, GRID * 5, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_mul = new TextureRegion(tx_items, (int) (GRID * 5.5),
				GRID * 7 + HALF, GRID / 2, GRID / 2);
		tr_sym_pil = new TextureRegion(tx_items, GRID * 6, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_add = new TextureRegion(tx_items, (int) (GRID * 6.5), GRID * 7
				+ HALF, GRID / 2, GRID / 2);
		tr_sym_sub = new TextureRegion(tx_items, GRID * 7, GRID * 7 + HALF,
				GRID / 2, GRID / 2);
		tr_sym_none = new TextureRegion(tx_items, (int) (GRID * 7.5),
				GRID * 7 + HALF, GRID / 2, GRID / 2);

		// Gauge parts are 128×64 in the row at y=512. The small esa gauge icon and its balloon
		// take the first two 64-pixel cells of that row.
		tr_gauge_back = new TextureRegion(tx_items, GRID * 3, GRID * 4,
				GRID, GRID / 2);
		tr_gauge_pink = new TextureRegion(tx_items, GRID * 4, GRID * 4,
				GRID, GRID / 2);
		tr_gauge_green = new TextureRegion(tx_items, GRID * 5, GRID * 4,
				GRID, GRID / 2);
		tr_gauge_waku = new TextureRegion(tx_items, GRID * 6, GRID * 4,
				GRID, GRID / 2);
		tr_gauge_esa = new TextureRegion(tx_items, 0, GRID * 4,
				GRID / 2, GRID / 2);
		tr_baloon_esa = new TextureRegion(tx_items, HALF, GRID * 4,
				GRID / 2, GRID / 2);

		// The second symbol set uses the row at y=768, with the same column order as the tr_sym_
		// set, so a digit's x offset is the same in both.
		tr_sym2_sla = new TextureRegion(tx_items, 0, GRID * 6, GRID / 2,
				GRID / 2);
		tr_sym2_0 = new TextureRegion(tx_items, HALF, GRID * 6, GRID / 2,
				GRID / 2);
		tr_sym2_1 = new TextureRegion(tx_items, GRID, GRID * 6, GRID / 2,
				GRID / 2);
		tr_sym2_2 = new TextureRegion(tx_items, (int) (GRID * 1.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_3 = new TextureRegion(tx_items, GRID * 2, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_4 = new TextureRegion(tx_items, (int) (GRID * 2.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_5 = new TextureRegion(tx_items, GRID * 3, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_6 = new TextureRegion(tx_items, (int) (GRID * 3.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_7 = new TextureRegion(tx_items, GRID * 4, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_8 = new TextureRegion(tx_items, (int) (GRID * 4.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_9 = new TextureRegion(tx_items, GRID * 5, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_mul = new TextureRegion(tx_items, (int) (GRID * 5.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_pil = new TextureRegion(tx_items, GRID * 6, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_add = new TextureRegion(tx_items, (int) (GRID * 6.5),
				GRID * 6, GRID / 2, GRID / 2);
		tr_sym2_sub = new TextureRegion(tx_items, GRID * 7, GRID * 6,
				GRID / 2, GRID / 2);
		tr_sym2_none = new TextureRegion(tx_items, (int) (GRID * 7.5),
				GRID * 6, GRID / 2, GRID / 2);

		// Heading images break from the grid. (int)(128*6.75) is 864 and 7.25 gives 928, so the
		// dot, lv and money strips sit 32 pixels apart, each 27 pixels tall with fixed widths.
		// tr_hd_nuts starts at x = 128 + 32 = 160.
		tr_hd_lv_dot = new TextureRegion(tx_items, 0, (int) (GRID * 6.75),
				GRID / 4, 27);
		tr_hd_lv = new TextureRegion(tx_items, 0, GRID * 7, 130, 27);
		tr_hd_money = new TextureRegion(tx_items, 0, (int) (GRID * 7.25),
				130, 27);
		tr_hd_nuts = new TextureRegion(tx_items, GRID * 1 + QUAR, GRID * 7,
				84, 27);

	}

	/**
	 * Only the texture is reloaded. The region and animation objects from loadTexture are kept as
	 * they are.
	 */
	public static void reloadTexture(final GLGame game) {
		tx_items.reload(game);
	}

	/* ******************************************************************** */
	/* ******************************サウンド****************************** */
	/* ******************************************************************** */
	private static void loadMusic() {
		// Called for their side effect of filling musicVolume and musicEnable from storage. The
		// return values are not used.
		getMusicVolume();
		getMusicEnable();

		// 音源
		music_main = "ms_main.ogg";
		// Only file names are stored here. No Music object exists until setMusic opens one of
		// them.
		music_minigame = "ms_minigame.mp3";
	}

	/**
	 * 音楽の音量を取得します。
	 * 
	 */
	public static int getMusicVolume() {
		// Each setting lives in its own private preferences file named after its key, under that
		// same key. Getter and setter must use the same name, so changing a key constant makes the
		// stored value unreachable and the default of 100 comes back.
		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_MUSIC_VOLUME, Context.MODE_PRIVATE);
		musicVolume = sp.getInt(KEY_MUSIC_VOLUME, 100);

		return musicVolume;
	}

	/**
	 * 音楽の音量を設定します。
	 * 
	 * @param v
	 */
	public static void setMusicVolume(final int v) {
		// The new level reaches a playing track at once, for example 50 becomes 0.5f. The value is
		// not clamped, and commit writes it synchronously.
		musicVolume = v;
		if (music != null) {
			music.setVolume(musicVolume / 100f);
		}

		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_MUSIC_VOLUME, Context.MODE_PRIVATE);
		sp.edit().putInt(KEY_MUSIC_VOLUME, musicVolume).commit();

		// A volume of zero or less pauses the track. Raising it again does not resume playback;
		// that takes a later playMusic call.
		if (musicVolume <= 0) {
			pauseMusic();
		}
	}

	/**
	 * 音楽の有無を取得します。
	 * 
	 * @return true…有効<BR>
	 *         false…無効
	 */
	public static boolean getMusicEnable() {
		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_MUSIC_ENABLE, Context.MODE_PRIVATE);
		// A missing entry reads as true, so music is on for a fresh install.
		musicEnable = sp.getBoolean(KEY_MUSIC_ENABLE, true);
		return musicEnable;
	}

	/**
	 * 音楽の有無を設定します。
	 * 
	 * @param b
	 *            true…有効<BR>
	 *            false…無効
	 */
	public static void setMusicEnable(final boolean b) {
		// The flag is stored before acting on it. Turning music on still does nothing unless a
		// track has been set and the volume is above zero, because playMusic checks both.
		musicEnable = b;

		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_MUSIC_ENABLE, Context.MODE_PRIVATE);
		sp.edit().putBoolean(KEY_MUSIC_ENABLE, musicEnable).commit();

		if (musicEnable) {
			playMusic();
		} else {
			pauseMusic();
		}
	}

	// =======================================================

	/**
	 * BGMにセットされている音楽のファイル名を取得します。
	 * 
	 * @return currentMusic
	 */
	public static String getMusic() {
		return currentMusic;
	}

	/**
	 * BGMにセットされている音楽を変更します。
	 * 
	 * @param game
	 * @param file
	 */
	public static void setMusic(final GLGame game, final String file) {
		// Asking for the file that is already current does nothing, so the track keeps its
		// position. A null currentMusic, either at start or after disposeMusic, always opens the
		// file.
		if (currentMusic == null || !currentMusic.equals(file)) {

			if (music != null) {
				// disposeMusic also clears currentMusic, which is set again on the next line.
				disposeMusic();
			}
			currentMusic = file;

			// ★ Music
			music = game.getAudio().newMusic(file);
			music.setLooping(true);
			music.setVolume(getMusicVolume() / 100f);
		}
	}

	public static void playMusic() {
		// All four checks must pass. The isPlaying check keeps a repeated call from restarting a
		// track that is already playing.
		if (musicEnable && music != null && !music.isPlaying()
				&& musicVolume > 0) {
			music.play();
		}
	}

	public static void pauseMusic() {
		// Pausing keeps the track and its position, so a later playMusic resumes it rather than
		// reopening the file.
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public static void disposeMusic() {
		// After the first call music is null, so further calls do nothing. Clearing currentMusic
		// lets setMusic reopen even the same file later.
		if (music != null) {
			currentMusic = null;
			music.dispose();
			music = null;
		}
	}

	// =======================================================
	/**
	 * サウンドをロードします。
	 * 
	 * @param game
	 */
	public static void loadSound(final GLGame game) {
		// Reads the stored sound settings into soundVolume and soundEnable before creating the
		// fourteen Sound objects that playSound takes.
		getSoundVolume();
		getSoundEnable();

		// 音源
		se_click_down = game.getAudio().newSound("se_click_down.wav");
		se_click_up = game.getAudio().newSound("se_click_up.ogg");
		se_esainhaus = game.getAudio().newSound("se_esainhaus.wav");
		se_kuruma = game.getAudio().newSound("se_kuruma.wav");
		se_naderu = game.getAudio().newSound("se_naderu.wav");
		se_nakigoe = game.getAudio().newSound("se_nakigoe.wav");
		se_taberu = game.getAudio().newSound("se_taberu.wav");
		se_esa = game.getAudio().newSound("se_esa.wav");
		se_bad = game.getAudio().newSound("sound_bad.ogg");
		se_good = game.getAudio().newSound("sound_good.ogg");
		se_mizu = game.getAudio().newSound("se_mizu.wav");
		se_page = game.getAudio().newSound("se_page.wav");
		se_kaimono = game.getAudio().newSound("se_kaimono.wav");
		se_takara = game.getAudio().newSound("se_takara.wav");
	}

	/**
	 * サウンドの音量を取得します。
	 * 
	 */
	public static int getSoundVolume() {
		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_SOUND_VOLUME, Context.MODE_PRIVATE);
		soundVolume = sp.getInt(KEY_SOUND_VOLUME, 100);

		return soundVolume;
	}

	/**
	 * サウンドの音量を設定します。
	 * 
	 * @param v
	 */
	public static void setSoundVolume(final int v) {
		// Nothing is playing continuously, so the new level is only stored and takes effect on the
		// next playSound call.
		soundVolume = v;

		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_SOUND_VOLUME, Context.MODE_PRIVATE);
		sp.edit().putInt(KEY_SOUND_VOLUME, soundVolume).commit();
	}

	/**
	 * サウンドの有無を取得します。
	 * 
	 * @return true…有効<BR>
	 *         false…無効
	 */
	public static boolean getSoundEnable() {
		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_SOUND_ENABLE, Context.MODE_PRIVATE);
		soundEnable = sp.getBoolean(KEY_SOUND_ENABLE, true);
		return soundEnable;
	}

	/**
	 * サウンドの有無を設定します。
	 * 
	 * @param b
	 *            true…有効<BR>
	 *            false…無効
	 */
	public static void setSoundEnable(final boolean b) {
		// Disabling only stops future playSound calls and does nothing to sounds already playing.
		// The flag is committed at once like the other settings.
		soundEnable = b;

		final SharedPreferences sp = Util.currentActivity.getSharedPreferences(
				KEY_SOUND_ENABLE, Context.MODE_PRIVATE);
		sp.edit().putBoolean(KEY_SOUND_ENABLE, soundEnable).commit();
	}

	// =======================================================
	/**
	 * 再生します。
	 * 
	 * @param se
	 */
	public static void playSound(final Sound se) {
		// Scales the stored percentage, so 80 plays at 0.8f. A null sound is skipped, so calls
		// made before loadSound has filled the fields do nothing.
		if (soundEnable && soundVolume > 0 && se != null) {
			se.play(soundVolume / 100f);
		}
	}
}
