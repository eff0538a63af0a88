/*
 * Holds, as static fields, every texture, texture region and animation of the game screen, and
 * loads, reloads and disposes them. loadTextureStart must run first. It creates the ten object
 * textures and penguin sheet slot 0, then cuts all penguin frames and object sprites from them and
 * builds the animations, so every penguin region points into slot 0. Slots 1 to 7 are created on
 * demand: loadHamsterTexture flags a slot and creates it at once, while loadTextureGame and
 * loadTextureGameNonProgress create any flagged slot that is still empty. reloadTexture and
 * reloadStartTexture reload created textures, and deleteTexture and deleteHamsterTexture dispose
 * them.
 */
package com.beldavan.penguinlife;

import android.app.ProgressDialog;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.screens.game.Hamster;

/**
 * ゲーム画面のアニメーション、テクスチャ
 */

public class AssetsGame {

	//-------------------------------------//
	//			定数の宣言				   //
    //-------------------------------------//
    public static final int		HALF				= 64;								// ピクセル中央値(横半分)
    /**
     * QUAR is taken off a width of four grid cells for the curtain, partition, pool and wave
     * regions, giving 4*128-32 = 480 pixels. HALF is the width of each bubble frame.
     */
    public static final int		QUAR				= 32;								// ピクセル中央値(横1/4)
	/**
	 * GRID is the pixel size of one cell in the penguin sheet and the unit of the object layouts:
	 * the cell at column c, row r starts at (c*128, r*128).
	 */
	public static final int		GRID				= 128;								// グリッドサイズ
	//-------------------------------------//
	public static final int		MAX_TEX_OTHER		= 11;								// アドメモリからゲームテキスチャーにロードする数(ゲーム用)
	/**
	 * MAX_TEX_HAMSTER sizes the file name list, the load flags and the texture slots, and bounds
	 * every slot loop. MAX_TEX_OTHER is the progress maximum of loadTextureStart, which creates
	 * exactly eleven textures.
	 */
	public static final int		MAX_TEX_HAMSTER		= 8;								// アドメモリからゲームテキスチャーにロードする数(ゲーム用)
    /**
     * Slot index that getTextureIdHamster returns for any penguin in the child state, whatever its
     * ID. ID 109 maps to the same index 4.
     */
    public static final int		CHILD_TEXTURE_ID	= 4;								// 子供ペンギン用のテクスチャーID
	//-------------------------------------//


    //-------------------------------------//
    //			プレイヤー用のアニメーション/テキスチャ		   //
    //-------------------------------------//
    //		親ペンギン								   //
	// -- アニメ --
	// 停止
	public static Animation		an_hamster1_standing_l;									// プレイヤー　アニメーションIdel
	public static Animation		an_hamster1_standing_r;									// プレイヤー　アニメーションIdel
	/**
	 * The cp standing and walking variants use other frames (14, 15 and 16) than the plain ones,
	 * while the cp angering and running variants are built from the same frames as their plain
	 * pairs.
	 */
	public static Animation		an_hamster1_standingcp_l;								// プレイヤー　アニメーションIdel
	public static Animation		an_hamster1_standingcp_r;								// プレイヤー　アニメーションIdel
	// 歩き
	public static Animation		an_hamster1_walking_l;									// プレイヤー　アニメーションWalking
	public static Animation		an_hamster1_walking_r;									// プレイヤー　アニメーションWalking
	public static Animation		an_hamster1_walkingcp_l;								// プレイヤー　アニメーションWalking
	public static Animation		an_hamster1_walkingcp_r;								// プレイヤー　アニメーションWalking
	// 餌をもぐもぐ
	public static Animation		an_hamster1_eating_l;									// プレイヤー　アニメーションエサ食
	public static Animation		an_hamster1_eating_r;									// プレイヤー　アニメーションエサ食
	// 怪我憤り
	public static Animation		an_hamster1_angering_l;									// プレイヤー　アニメーション怒る
	public static Animation		an_hamster1_angering_r;									// プレイヤー　アニメーション怒る
	public static Animation		an_hamster1_angeringcp_l;								// プレイヤー　アニメーション怒る
	public static Animation		an_hamster1_angeringcp_r;								// プレイヤー　アニメーション怒る
	// 甘えている
	public static Animation		an_hamster1_stroked_l;									// プレイヤー　アニメーションなでる
	public static Animation		an_hamster1_stroked_r;									// プレイヤー　アニメーションなでる
	// 回し運動走る
	public static Animation		an_hamster1_running_l;									// プレイヤー　アニメーションはしる
	public static Animation		an_hamster1_running_r;									// プレイヤー　アニメーションはしる
	public static Animation		an_hamster1_runningcp_l;								// プレイヤー　アニメーションはしる
	public static Animation		an_hamster1_runningcp_r;								// プレイヤー　アニメーションはしる
	// クルクル
	public static Animation		an_hamster1_dizzying_l;									// プレイヤー　アニメーションくるくる
	public static Animation		an_hamster1_dizzying_r;									// プレイヤー　アニメーションくるくる
	// スリーピング
	public static Animation		an_hamster1_sleeping_l;									// プレイヤー　アニメーションすりーぴんぐ
	public static Animation		an_hamster1_sleeping_r;									// プレイヤー　アニメーションすりーぴんぐ
	// ミミガヌイテルノデ
	public static Animation		an_hamster1_hanged_l;									// プレイヤー　アニメーションミミガヌイテル
	public static Animation		an_hamster1_hanged_r;									// プレイヤー　アニメーションミミガヌイテル
	// クチビルヤブレテルノデ
	public static Animation		an_hamster1_backhome_l;									// プレイヤー　アニメーションクチビルヤブレテル
	public static Animation		an_hamster1_backhome_r;									// プレイヤー　アニメーションクチビルヤブレテル
	//グルーミング
	public static Animation		an_hamster1_grooming_l;									// プレイヤー　アニメーショングルーミング
	public static Animation		an_hamster1_grooming_r;									// プレイヤー　アニメーショングルーミング
	//ストレッチ
	public static Animation		an_hamster1_suraido_l;									// プレイヤー　アニメーションすれるど
	public static Animation		an_hamster1_suraido_r;									// プレイヤー　アニメーションすれるど
	//水飲み
	public static Animation		an_hamster1_mizunomi_l;									// プレイヤー　アニメーションみずのみ
	public static Animation		an_hamster1_mizunomi_r;									// プレイヤー　アニメーションみずのみ
	//おきあがり
	public static Animation		an_hamster1_okiru_l;									// プレイヤー　アニメーションおきあがり
	public static Animation		an_hamster1_okiru_r;									// プレイヤー　アニメーションおきあがり
	//-------------------------------------//
	//		子供ペンギン								   //
	// --アニメ
	public static Animation		an_hamster2_standing_l;									// プレイヤー　アニメーションIdel
	/**
	 * Child animations match the parent set name for name but take their frames from rows 4 to 7
	 * of sheet slot 0.
	 */
	public static Animation		an_hamster2_standing_r;									// プレイヤー　アニメーションIdel
	public static Animation		an_hamster2_standingcp_l;								// プレイヤー　アニメーションIdel
	public static Animation		an_hamster2_standingcp_r;								// プレイヤー　アニメーションIdel
	//--- 歩き
	public static Animation		an_hamster2_walking_l;									// プレイヤー　アニメーションWalking
	public static Animation		an_hamster2_walking_r;									// プレイヤー　アニメーションWalking
	public static Animation		an_hamster2_walkingcp_l;								// プレイヤー　アニメーションWalking
	public static Animation		an_hamster2_walkingcp_r;								// プレイヤー　アニメーションWalking
	//--- 餌をもぐもぐ
	public static Animation		an_hamster2_eating_l;									// プレイヤー　アニメーションエサ食
	public static Animation		an_hamster2_eating_r;									// プレイヤー　アニメーションエサ食
	//--- 怪我憤り
	public static Animation		an_hamster2_angering_l;									// プレイヤー　アニメーション怒る
	public static Animation		an_hamster2_angering_r;									// プレイヤー　アニメーション怒る
	public static Animation		an_hamster2_angeringcp_l;								// プレイヤー　アニメーション怒る
	public static Animation		an_hamster2_angeringcp_r;								// プレイヤー　アニメーション怒る
	//--- 甘えている
	public static Animation		an_hamster2_stroked_l;									// プレイヤー　アニメーションなでる
	public static Animation		an_hamster2_stroked_r;									// プレイヤー　アニメーションなでる
	//--- 回し運動走る
	public static Animation		an_hamster2_running_l;									// プレイヤー　アニメーションはしる
	public static Animation		an_hamster2_running_r;									// プレイヤー　アニメーションはしる
	public static Animation		an_hamster2_runningcp_l;								// プレイヤー　アニメーションはしる
	public static Animation		an_hamster2_runningcp_r;								// プレイヤー　アニメーションはしる
	//--- クルクル
	public static Animation		an_hamster2_dizzying_l;									// プレイヤー　アニメーションくるくる
	public static Animation		an_hamster2_dizzying_r;									// プレイヤー　アニメーションくるくる
	// スリーピング
	public static Animation		an_hamster2_sleeping_l;									// プレイヤー　アニメーションすりーぴんぐ
	public static Animation		an_hamster2_sleeping_r;									// プレイヤー　アニメーションすりーぴんぐ
	//  ミミガヌイテルノデ
	public static Animation		an_hamster2_hanged_l;									// プレイヤー　アニメーションミミガヌイテル
	public static Animation		an_hamster2_hanged_r;									// プレイヤー　アニメーションミミガヌイテル
	// クチビルヤブレテルノデ
	public static Animation		an_hamster2_backhome_l;									// プレイヤー　アニメーションクチビルヤブレテル
	public static Animation		an_hamster2_backhome_r;									// プレイヤー　アニメーションクチビルヤブレテル
	//グルーミング
	public static Animation		an_hamster2_grooming_l;									// プレイヤー　アニメーショングルーミング
	public static Animation		an_hamster2_grooming_r;									// プレイヤー　アニメーショングルーミング
	//ストレッチ
	public static Animation		an_hamster2_suraido_l;									// プレイヤー　アニメーションすれるど
	public static Animation		an_hamster2_suraido_r;									// プレイヤー　アニメーションすれるど
	//水飲み
	public static Animation		an_hamster2_mizunomi_l;									// プレイヤー　アニメーションみずのみ
	public static Animation		an_hamster2_mizunomi_r;									// プレイヤー　アニメーションみずのみ
	//おきあがり
	public static Animation		an_hamster2_okiru_l;									// プレイヤー　アニメーションおきあがり
	public static Animation		an_hamster2_okiru_r;									// プレイヤー　アニメーションおきあがり
	//-- テキスチャ --
	// 親ペンギン
	public static TextureRegion	tr_hamster1_1_l;										// プレイヤー　　ハムたん0/ポーズ/12*2
	/**
	 * Left-facing parent frames 1 to 25 lie row by row in slot 0, eight per row. Frame n is at
	 * column (n-1)%8, row (n-1)/8, so frame 9 starts the second row and frame 25 sits alone in row
	 * 3.
	 */
	public static TextureRegion	tr_hamster1_2_l;										// プレイヤー　　ハムたん0/あるき1
	public static TextureRegion	tr_hamster1_3_l;										// プレイヤー　　ハムたん0/あるき2
	public static TextureRegion	tr_hamster1_4_l;										// プレイヤー　　ハムたん0/かいぐり1
	public static TextureRegion	tr_hamster1_5_l;										// プレイヤー　　ハムたん0/かいぐり2
	public static TextureRegion	tr_hamster1_6_l;										// プレイヤー　　ハムたん0/hamsutar01_65
	public static TextureRegion	tr_hamster1_7_l;										// プレイヤー　　ハムたん0/hamsutar02_65
	public static TextureRegion	tr_hamster1_8_l;										// プレイヤー　　ハムたん0/おしごと 食べる（かいてんあり）1
	public static TextureRegion	tr_hamster1_9_l;										// プレイヤー　　ハムたん0/おしごと 食べる（かいてんあり）2
	public static TextureRegion	tr_hamster1_10_l;										// プレイヤー　　ハムたん0/おしごと ねる1
	public static TextureRegion	tr_hamster1_11_l;										// プレイヤー　　ハムたん0/おしごと ねる2
	public static TextureRegion	tr_hamster1_12_l;										// プレイヤー　　ハムたん0/おしごと ねる3
	public static TextureRegion	tr_hamster1_13_l;										// プレイヤー　　ハムたん0/おしごと おっきする
	public static TextureRegion	tr_hamster1_14_l;										// プレイヤー　　ハムたん0(PP)/ポーズ/12*2
	public static TextureRegion	tr_hamster1_15_l;										// プレイヤー　　ハムたん0(PP)/あるき1
	public static TextureRegion	tr_hamster1_16_l;										// プレイヤー　　ハムたん0(PP)/あるき2
	public static TextureRegion	tr_hamster1_17_l;
	public static TextureRegion	tr_hamster1_18_l;
	public static TextureRegion	tr_hamster1_19_l;
	public static TextureRegion	tr_hamster1_20_l;
	public static TextureRegion	tr_hamster1_21_l;
	public static TextureRegion	tr_hamster1_22_l;
	public static TextureRegion	tr_hamster1_23_l;
	public static TextureRegion	tr_hamster1_24_l;
	public static TextureRegion	tr_hamster1_25_l;
	//-------------------------------------//
	public static TextureRegion	tr_hamster1_1_r;										// プレイヤー　　ハムたん1/ポーズ/12*2
	/**
	 * Right-facing frames 4, 5 and 14 are the same region objects as their left-facing
	 * counterparts. The others are separate regions built over the same cells with a negative
	 * width.
	 */
	public static TextureRegion	tr_hamster1_2_r;										// プレイヤー　　ハムたん1/あるき1
	public static TextureRegion	tr_hamster1_3_r;										// プレイヤー　　ハムたん1/あるき2
	public static TextureRegion	tr_hamster1_4_r;										// プレイヤー　　ハムたん1/かいぐり1
	public static TextureRegion	tr_hamster1_5_r;										// プレイヤー　　ハムたん1/かいぐり2
	public static TextureRegion	tr_hamster1_6_r;										// プレイヤー　　ハムたん1/hamsutar01_65
	public static TextureRegion	tr_hamster1_7_r;										// プレイヤー　　ハムたん1/hamsutar02_65
	public static TextureRegion	tr_hamster1_8_r;										// プレイヤー　　ハムたん1/おしごと 食べる（かいてんあり）1
	public static TextureRegion	tr_hamster1_9_r;										// プレイヤー　　ハムたん1/おしごと 食べる（かいてんあり）2
	public static TextureRegion	tr_hamster1_10_r;										// プレイヤー　　ハムたん1/おしごと ねる1
	public static TextureRegion	tr_hamster1_11_r;										// プレイヤー　　ハムたん1/おしごと　ねる2
	public static TextureRegion	tr_hamster1_12_r;										// プレイヤー　　ハムたん1/おしごと　ねる3
	public static TextureRegion	tr_hamster1_13_r;										// プレイヤー　　ハムたん1/おしごと おっきする
	public static TextureRegion	tr_hamster1_14_r;										// プレイヤー　　ハムたん1(PP)/ポーズ/24*2
	public static TextureRegion	tr_hamster1_15_r;										// プレイヤー　　ハムたん1(PP)/あるき1
	public static TextureRegion	tr_hamster1_16_r;										// プレイヤー　　ハムたん1(PP)/あるき2
	public static TextureRegion	tr_hamster1_17_r;
	public static TextureRegion	tr_hamster1_18_r;
	public static TextureRegion	tr_hamster1_19_r;
	public static TextureRegion	tr_hamster1_20_r;
	public static TextureRegion	tr_hamster1_21_r;
	public static TextureRegion	tr_hamster1_22_r;
	public static TextureRegion	tr_hamster1_23_r;
	public static TextureRegion	tr_hamster1_24_r;
	public static TextureRegion	tr_hamster1_25_r;
	//!-------------------------------------//
	// 子供ペンギン
	public static TextureRegion	tr_hamster2_1_l;										// プレイヤー　　ハム助0/ポーズ12*2
	/**
	 * Child frames follow the parent numbering on rows 4 to 7 of the same sheet: frame n is at
	 * column (n-1)%8, row 4+(n-1)/8.
	 */
	public static TextureRegion	tr_hamster2_2_l;										// プレイヤー　　ハム助0/あるき1
	public static TextureRegion	tr_hamster2_3_l;										// プレイヤー　　ハム助0/あるき2
	public static TextureRegion	tr_hamster2_4_l;										// プレイヤー　　ハム助0/かいぐり1
	public static TextureRegion	tr_hamster2_5_l;										// プレイヤー　　ハム助0/かいぐり２
	public static TextureRegion	tr_hamster2_6_l;										// プレイヤー　　ハム助0/hamsutar01_65
	public static TextureRegion	tr_hamster2_7_l;										// プレイヤー　　ハム助0/hamsutar02_65
	public static TextureRegion	tr_hamster2_8_l;										// プレイヤー　　ハム助0/本音　食べる（かいてんあり）1
	public static TextureRegion	tr_hamster2_9_l;										// プレイヤー　　ハム助0/本音　食べる（かいてんあり）2
	public static TextureRegion	tr_hamster2_10_l;										// プレイヤー　　ハム助0/本音　ねる1
	public static TextureRegion	tr_hamster2_11_l;										// プレイヤー　　ハム助0/本音　ねる2
	public static TextureRegion	tr_hamster2_12_l;										// プレイヤー　　ハム助0/本音　ねる3
	public static TextureRegion	tr_hamster2_13_l;
	public static TextureRegion	tr_hamster2_14_l;
	public static TextureRegion	tr_hamster2_15_l;
	public static TextureRegion	tr_hamster2_16_l;
	public static TextureRegion	tr_hamster2_17_l;
	public static TextureRegion	tr_hamster2_18_l;
	public static TextureRegion	tr_hamster2_19_l;
	public static TextureRegion	tr_hamster2_20_l;
	public static TextureRegion	tr_hamster2_21_l;
	public static TextureRegion	tr_hamster2_22_l;
	public static TextureRegion	tr_hamster2_23_l;
	public static TextureRegion	tr_hamster2_24_l;
	public static TextureRegion	tr_hamster2_25_l;
	//-------------------------------------//
    public static TextureRegion	tr_hamster2_1_r;										// プレイヤー　　ハムのすけ1/ハム助1-ポーズ128*2
	public static TextureRegion	tr_hamster2_2_r;
	public static TextureRegion	tr_hamster2_3_r;
	public static TextureRegion	tr_hamster2_4_r;
	public static TextureRegion	tr_hamster2_5_r;
	public static TextureRegion	tr_hamster2_6_r;
	public static TextureRegion	tr_hamster2_7_r;
	public static TextureRegion	tr_hamster2_8_r;
	public static TextureRegion	tr_hamster2_9_r;
	public static TextureRegion	tr_hamster2_10_r;
	public static TextureRegion	tr_hamster2_11_r;
	public static TextureRegion	tr_hamster2_12_r;
	public static TextureRegion	tr_hamster2_13_r;
	public static TextureRegion	tr_hamster2_14_r;
	public static TextureRegion	tr_hamster2_15_r;
	public static TextureRegion	tr_hamster2_16_r;
	public static TextureRegion	tr_hamster2_17_r;
	public static TextureRegion	tr_hamster2_18_r;
	public static TextureRegion	tr_hamster2_19_r;
	public static TextureRegion	tr_hamster2_20_r;
	public static TextureRegion	tr_hamster2_21_r;
	public static TextureRegion	tr_hamster2_22_r;
	public static TextureRegion	tr_hamster2_23_r;
	public static TextureRegion	tr_hamster2_24_r;
	public static TextureRegion	tr_hamster2_25_r;
	//-------------------------------------//


    //-------------------------------------//
    //		イベント用のテキスチャ	   //
    //-------------------------------------//
	//無法地帯用
	public static 	TextureRegion		tr_obj_flooring1;									// 無法地帯　テキスチャ
	public static 	TextureRegion		tr_obj_flooring2;									// 無法地帯　テキスチャ
	public static 	TextureRegion		tr_obj_flooring3;									// 無法地帯　テキスチャ
	public static 	TextureRegion		tr_obj_flooring4;									// 無法地帯　テキスチャ
	/**
	 * Eight partition regions are cut from tx_obj_partition1 in two columns and four rows, each
	 * 480 by 256 pixels.
	 */
	public static 	TextureRegion		tr_obj_partition1;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition2;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition3;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition4;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition5;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition6;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition7;									// 衝立用　テキスチャ
	public static 	TextureRegion		tr_obj_partition8;									// 衝立用　テキスチャ
    /**
     * The pool, wave and bubble regions are all cut from the single texture tx_obj_pool1.
     */
    public static 	TextureRegion		tr_obj_pool1;                                       // ボトル　テキスチャ
	public static 	TextureRegion		tr_obj_pool2;	                                    // ボトル　テキスチャ
	public static 	TextureRegion		tr_obj_wave1;                                       // 波型の水　テキスチャ
	public static 	TextureRegion		tr_obj_wave2;                                       // 波型の水　テキスチャ
	public static 	TextureRegion		tr_obj_baburu1;                                     // 泡テキスチャ1
	public static 	TextureRegion		tr_obj_baburu2;                                     // 泡テキスチャ2
	/**
	 * an_obj_wave alternates the two wave regions and an_obj_baburu the two bubble regions, both
	 * with 0.2 as the first argument.
	 */
	public static 	Animation			an_obj_wave;									     // ボトル泡　アニメーションwave 
	public static 	Animation			an_obj_baburu;									     // ボトル泡　アニメーションbaburu 

	//-------------------------------------//
	// ボトル用
	public static 	Texture     	tx_obj_pool1;									    // ボトル用テキスチャ
	//-------------------------------------//
    // エサ用
	public static Texture     		tx_obj_feed1;                                       // エサ用テキスチャ
    /**
     * Four ways of dividing the single feed texture: 64 cells of 128 by 128, 25 of 192 by 192, 16
     * of 256 by 256, and 12 of 384 by 256. The car animations take their frames from tr_obj_4x4.
     */
    public static TextureRegion[]	tr_obj_2x2 = new TextureRegion[64];	                // エサ用テキスチャ2*2
	public static TextureRegion[]	tr_obj_3x3 = new TextureRegion[25];	                // エサ用テキスチャ3*3
	public static TextureRegion[]	tr_obj_4x4 = new TextureRegion[16];	                // エサ用テキスチャ4*4
	public static TextureRegion[]	tr_obj_6x4 = new TextureRegion[12];	                // エサ用テキスチャ6*4
	//-------------------------------------//
    // カーテン用
	public static Texture     		tx_obj_flooring1;									// カーテン用テキスチャ
	//-------------------------------------//
	// 衝立用
	public static Texture     		tx_obj_partition1;										// 衝立用　テキスチャ
	//-------------------------------------//
	// 車用
	public static Animation			an_ob_kuruma1_1_l;									// くるま1 アニメーション
	/**
	 * The _1 and _2 animations of each car hold the same three frames, with 0.1 and 0.05 as first
	 * argument, and each _l runs its frames in the reverse order of the matching _r.
	 */
	public static Animation			an_ob_kuruma1_2_l;									// くるま1 アニメーション
	public static Animation			an_ob_kuruma1_1_r;									// くるま1 アニメーション
	public static Animation			an_ob_kuruma1_2_r;									// くるま1 アニメーション
	public static Animation			an_ob_kuruma2_1_l;									// くるま2 アニメーション
	public static Animation			an_ob_kuruma2_2_l;                                  // くるま2 アニメーション
	public static Animation			an_ob_kuruma2_1_r;                                  // くるま2 アニメーション
	public static Animation			an_ob_kuruma2_2_r;                                  // くるま2 アニメーション 
	public static Animation			an_ob_kuruma3_1_l;                                  // くるま3 アニメーション
	public static Animation			an_ob_kuruma3_2_l;                                  // くるま3 アニメーション
	public static Animation			an_ob_kuruma3_1_r;									// くるま3 アニメーション
	public static Animation			an_ob_kuruma3_2_r;                                  // くるま3 アニメーション 
	public static Animation			an_ob_kuruma4_1_l;                                  // くるま4 アニメーション
	public static Animation			an_ob_kuruma4_2_l;                                  // くるま4 アニメーション
	public static Animation			an_ob_kuruma4_1_r;                                  // くるま4 アニメーション
	public static Animation			an_ob_kuruma4_2_r;                                  // くるま4 アニメーション
	//-------------------------------------//
	//ポンプ用
	public static Texture     		tx_obj_pomp01;										// ポンプ用 テキスチャ
	//-------------------------------------//
    //遊び家用
	public static Texture     		tx_obj_house1;									    // 遊び家用テキスチャ
	//-------------------------------------//
    //遊び滑り台1
	public static Texture     		tx_obj_sliding1;									// 遊び滑り台　テキスチャ
	//-------------------------------------//
	//遊び運動場　
	public static Texture			tx_obj_running1;									// 遊び運動場　テキスチャ
	public static Texture			tx_obj_running2;									// 遊び運動場　テキスチャ
	//-------------------------------------//
	//デコレーション
	public static Texture			tx_obj_decoration;									// デコレーション　テキスチャ
	//-------------------------------------//
	//テキスチャーの名前
	//-------------------------------------//
    public static String[]          tx_obj_hamster_filename ={							// hamsterのアニメットテキスチャのファイル名
		"tx_sl02_obj04_penguin01.png", 
		"tx_sl02_obj04_penguin02.png", 
		"tx_sl02_obj04_penguin03.png",
		"tx_sl02_obj04_penguin04.png", 
		"tx_sl02_obj04_penguin05.png", 
		"tx_sl02_obj04_penguin06.png", 
		"tx_sl02_obj04_penguin07.png", 
		"tx_sl02_obj04_penguin08.png"
    };	
	//-------------------------------------//
	public static boolean[]         abLoadHamster = new boolean[MAX_TEX_HAMSTER];       // 各ペンギンのテキスチャをローシた情報
    /**
     * Slot i of tx_obj_hamster is loaded from tx_obj_hamster_filename[i]. abLoadHamster[i] marks
     * slots 1 to 7 as wanted, so a flagged slot that is still null is the pending work that
     * checkNewTexture counts and loadTextureGame fills. loadHamsterTexture never flags slot 0,
     * which only loadTextureStart creates.
     */
    public static Texture[]         tx_obj_hamster = new Texture[MAX_TEX_HAMSTER];      // ペンギンのアニメットテキスチャ
	//-------------------------------------//


	//-------------------------------------//
	//--- ロードのテキストを初期化
	//-------------------------------------//
    public static void loadStart(GLGame game, ProgressDialog pd) {
        // Must run before loadGame, reload and any use of the regions and animations, since it
        // creates slot 0 and the object textures they all draw from.
        loadTextureStart(game, pd);
    }
	//-------------------------------------//
	//--- テキスチャーをロード
	//-------------------------------------//
    public static void loadGame(GLGame game, ProgressDialog pd, int max) {
        // max is the progress maximum. checkNewTexture gives the number of textures this call will
        // create, so passing its result makes each creation one step.
        loadTextureGame(game, pd, max);
    }
	//-------------------------------------//
	//--- 全てのテキスチャをリロード
	//-------------------------------------//
    public static void reload(GLGame game) {
        // Reloads slot 0, the flagged slots and the ten object textures; reloadTexture lists what
        // must already exist.
        reloadTexture(game);
    }
	//-------------------------------------//
	//--- 変数を初期化
	//-------------------------------------//
	public static void init() {
		// Resets all eight slots, slot 0 included, to unflagged and empty. It only drops the
		// references; deleteTexture is the method that disposes textures.
		for( int i = 0; i < MAX_TEX_HAMSTER; i++ ) {
			abLoadHamster[i] = false;
            tx_obj_hamster[i] = null;
		}
	}
	//-------------------------------------//
	//--- メッセージ用のテキストを初期化
	//-------------------------------------//
	public static void loadTextureStart(GLGame game, ProgressDialog pd) {
		// nNumb counts created textures for the progress dialog, one step per texture.
		int nNumb = 0;
		int texID = 0;
		// The dialog maximum is MAX_TEX_OTHER = 11, matching the eleven textures created below:
		// ten object textures plus slot 0.
		pd.setMax(MAX_TEX_OTHER);
		pd.setProgress(nNumb);
		//------------------------------------//
		// エサテキスチャ
		//------------------------------------//
		tx_obj_feed1 = new Texture(game, "tx_sl02_obj04_food.png");
        // Each creation is followed by one increment and a progress update, so the dialog reads 1
        // after the feed texture and 11 after slot 0.
        ++nNumb;
		pd.setProgress(nNumb);
		//------------------------------------//
		//   遊び家用テキスチャ
		//------------------------------------//
		tx_obj_house1 = new Texture(game, "tx_sl02_obj04_house01.png");
        ++nNumb;
		pd.setProgress(nNumb);
		//------------------------------------//
		//  遊び運動場用テキスチャ
		//------------------------------------//
		tx_obj_running1 = new Texture(game, "tx_sl02_obj04_running01.png");
        ++nNumb;
		pd.setProgress(nNumb);
		//---------------------------
		tx_obj_running2 = new Texture(game, "tx_sl02_obj04_running02.png");
        ++nNumb;
		pd.setProgress(nNumb);
		//------------------------------------//
		// デコーションテキスチャ
		//------------------------------------//
		tx_obj_decoration = new Texture(game, "tx_sl02_obj04_decoration.png");
        ++nNumb;
		pd.setProgress(nNumb);
		//------------------------------------//
		//   遊び滑り台用テキスチャ
		//------------------------------------//
		tx_obj_sliding1 = new Texture(game, "tx_sl02_obj04_sliding01.png");
        ++nNumb;
		pd.setProgress(nNumb);
		//------------------------------------//
		// ポンプテキスチャ
		//------------------------------------//
        tx_obj_pomp01 = new Texture(game, "tx_sl02_obj04_pomp.png");
        ++nNumb;
		pd.setProgress(nNumb);
		// ---------------------------------- //
		// カーテンテキスチャ
		// ---------------------------------- //
        tx_obj_flooring1 = new Texture(game, "tx_sl02_obj01_flooring01.png");
        ++nNumb;
		pd.setProgress(nNumb);
		// ---------------------------------- //
		// 仕切りテキスチャ
		// ---------------------------------- //
        tx_obj_partition1 = new Texture(game, "tx_sl02_obj02_partition01.png");
        ++nNumb;
		pd.setProgress(nNumb);
		// ---------------------------------- //
		// プールのテキスチャ
		// ---------------------------------- //
		tx_obj_pool1 = new Texture(game, "tx_sl02_obj03_pool.png");
        ++nNumb;
		pd.setProgress(nNumb);
        // ---------------------------------- //
        // 親ペンギンのアニメットテキスチャ
        // ---------------------------------- //
        texID = 0;
        // Only the parent sheet at slot 0 is created here. Every penguin region below is cut from
        // it, so it must exist before those constructors run.
        tx_obj_hamster[texID] = new Texture(game, tx_obj_hamster_filename[texID]);
        ++nNumb;
		pd.setProgress(nNumb);
		// ---------------------------------- //
		pd.setProgress(MAX_TEX_OTHER);
		// ---------------------------------- //
		// ---------------------------------- //
		// カーテンテキスチャ
		// ---------------------------------- //
        tr_obj_flooring1 = new TextureRegion(tx_obj_flooring1, 0 , 0,  GRID *4 - QUAR, GRID *4);
        tr_obj_flooring2 = new TextureRegion(tx_obj_flooring1, GRID*4,   0, GRID *4 - QUAR, GRID*4);
        tr_obj_flooring3 = new TextureRegion(tx_obj_flooring1, 0 , GRID*4,  GRID *4 - QUAR, GRID *4);
        tr_obj_flooring4 = new TextureRegion(tx_obj_flooring1, GRID*4,   GRID*4, GRID *4 - QUAR, GRID*4);
		// ---------------------------------- //
		//  仕切テキスチャ
		// ---------------------------------- //
		tr_obj_partition1 = new TextureRegion(tx_obj_partition1, 0 , 0,  GRID *4 - QUAR, GRID *2); 
		tr_obj_partition2 = new TextureRegion(tx_obj_partition1, GRID*4,   0, GRID *4 - QUAR, GRID*2); 
		tr_obj_partition3 = new TextureRegion(tx_obj_partition1, 0 , GRID*2,  GRID *4 - QUAR, GRID *2); 
		tr_obj_partition4 = new TextureRegion(tx_obj_partition1, GRID*4,   GRID*2, GRID *4 - QUAR, GRID*2); 
		tr_obj_partition5 = new TextureRegion(tx_obj_partition1, 0 , GRID*4,  GRID *4 - QUAR, GRID *2); 
		tr_obj_partition6 = new TextureRegion(tx_obj_partition1, GRID*4,   GRID*4, GRID *4 - QUAR, GRID*2); 
		tr_obj_partition7 = new TextureRegion(tx_obj_partition1, 0 , GRID*6,  GRID *4 - QUAR, GRID *2); 
		tr_obj_partition8 = new TextureRegion(tx_obj_partition1, GRID*4,   GRID*6, GRID *4 - QUAR, GRID*2); 
		// ---------------------------------- //
		//  プール/ボトルテキスチャ
		// ---------------------------------- //
		tr_obj_pool1 = new TextureRegion(tx_obj_pool1, 0 , 0,  GRID*4 - QUAR, GRID*3);
		tr_obj_pool2 = new TextureRegion(tx_obj_pool1, GRID*4,   0, GRID*4 - QUAR, GRID*3);
		tr_obj_wave1 = new TextureRegion(tx_obj_pool1, 0 , GRID*3,  GRID*4 - QUAR, GRID*3);
		tr_obj_wave2 = new TextureRegion(tx_obj_pool1, GRID*4,   GRID*3, GRID*4 - QUAR, GRID*3);
		// The wave animation alternates the two wave regions, with 0.2 as its first argument, the
		// value most penguin animations here also use.
		an_obj_wave = new Animation(0.2f, tr_obj_wave1, tr_obj_wave2);
		// ---------------------------------- //
		tr_obj_baburu1 = new TextureRegion(tx_obj_pool1, 0 , GRID*7,   HALF, GRID*1);
		tr_obj_baburu2 = new TextureRegion(tx_obj_pool1, HALF,   GRID*7,   HALF, GRID*1);
		an_obj_baburu = new Animation(0.2f, tr_obj_baburu1, tr_obj_baburu2); 
		// ---------------------------------- //
		//  エサテキスチャ
		// ---------------------------------- //
		{
			// Each feed block uses w = 64 as the base unit and min as the number of cells per row;
			// index i maps to column i % min and row i / min.
			int w = 64;
			int min = 8;
			for( int i = 0; i < tr_obj_2x2.length; ++i ) {
				// For the 2x2 set a cell is 128 by 128, eight per row: i = 10 gives column 2, row
				// 1, so x = 256 and y = 128.
				tr_obj_2x2[i] = new TextureRegion( tx_obj_feed1, (i%min) * (w*2), (i/min) * (w*2), w*2, w*2 );
			}
		}
		{
			int w = 64;
			int min = 5;
			for( int i = 0; i < tr_obj_3x3.length; ++i ) {
				// 3x3 cells are 192 pixels square, five per row: i = 7 gives column 2, row 1, so
				// the region starts at (384, 192).
				tr_obj_3x3[i] = new TextureRegion( tx_obj_feed1, ( i%min) * (w*3), (i/min) * (w*3), w*3, w*3 );
			}
		}
		{
			int w = 64;
			int min = 4;
			for( int i = 0; i < tr_obj_4x4.length; ++i ) {
				// 4x4 cells are 256 pixels square, four per row: i = 5 gives (256, 256). The car
				// animations read indices 0 to 2, 4 to 6, 8 to 10 and 12 to 14, the first three
				// cells of each row.
				tr_obj_4x4[i] = new TextureRegion( tx_obj_feed1, ( i%min) * (w*4), ( i/min) * (w*4), w*4, w*4 );
			}
		}
		{
			int w = 64;
			int min = 3;
			for( int i = 0; i < tr_obj_6x4.length; ++i ) {
				// 6x4 cells are 384 wide and 256 high, three per row, so x steps by w*6 and y by
				// w*4: i = 4 gives column 1, row 1, at (384, 256).
				tr_obj_6x4[i] = new TextureRegion( tx_obj_feed1, (i%min) * (w*6), (i/min) * (w*4), w*6, w*4);
			}
		}
		// ---------------------------------- //
		//  車アニメ
		// ---------------------------------- //
		// 右向き
		an_ob_kuruma1_1_r = new Animation(0.1f, tr_obj_4x4[0], tr_obj_4x4[1], tr_obj_4x4[2]);
		an_ob_kuruma1_2_r = new Animation(0.05f,tr_obj_4x4[0], tr_obj_4x4[1], tr_obj_4x4[2]);
		an_ob_kuruma2_1_r = new Animation(0.1f, tr_obj_4x4[4], tr_obj_4x4[5], tr_obj_4x4[6]);
		an_ob_kuruma2_2_r = new Animation(0.05f,tr_obj_4x4[4], tr_obj_4x4[5], tr_obj_4x4[6]);
		an_ob_kuruma3_1_r = new Animation(0.1f, tr_obj_4x4[8], tr_obj_4x4[9], tr_obj_4x4[10]);
		an_ob_kuruma3_2_r = new Animation(0.05f,tr_obj_4x4[8], tr_obj_4x4[9], tr_obj_4x4[10]);
		an_ob_kuruma4_1_r = new Animation(0.1f, tr_obj_4x4[12], tr_obj_4x4[13], tr_obj_4x4[14]);
		an_ob_kuruma4_2_r = new Animation(0.05f,tr_obj_4x4[12], tr_obj_4x4[13], tr_obj_4x4[14]);
		// 左向き
		an_ob_kuruma1_1_l = new Animation(0.1f, tr_obj_4x4[2], tr_obj_4x4[1],  tr_obj_4x4[0]);
		an_ob_kuruma1_2_l = new Animation(0.05f,tr_obj_4x4[2], tr_obj_4x4[1],  tr_obj_4x4[0]);
		an_ob_kuruma2_1_l = new Animation(0.1f, tr_obj_4x4[6], tr_obj_4x4[5],  tr_obj_4x4[4]);
		an_ob_kuruma2_2_l = new Animation(0.05f,tr_obj_4x4[6], tr_obj_4x4[5],  tr_obj_4x4[4]);
		an_ob_kuruma3_1_l = new Animation(0.1f, tr_obj_4x4[10], tr_obj_4x4[9], tr_obj_4x4[8]);
		an_ob_kuruma3_2_l = new Animation(0.05f,tr_obj_4x4[10], tr_obj_4x4[9], tr_obj_4x4[8]);
		an_ob_kuruma4_1_l = new Animation(0.1f, tr_obj_4x4[14], tr_obj_4x4[13], tr_obj_4x4[12]);
		an_ob_kuruma4_2_l = new Animation(0.05f,tr_obj_4x4[14], tr_obj_4x4[13], tr_obj_4x4[12]);
		//---
		//============================================================//
		//  	プレイヤー用のテキスチャ								  //
		//============================================================//
		//--------------------------------------	//
		//		１番目　のペンギン　					//
		//--------------------------------------	//
		// 親ペンギン
		// 左向き
		tr_hamster1_1_l = new TextureRegion(tx_obj_hamster[0], 0 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_2_l = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_3_l = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_4_l = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_5_l = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_6_l = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_7_l = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 0 * GRID, GRID, GRID*1);
		tr_hamster1_8_l = new TextureRegion(tx_obj_hamster[0], 7* GRID, 0 * GRID,  GRID, GRID*1);
		tr_hamster1_9_l = new TextureRegion(tx_obj_hamster[0], 0 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_10_l = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 1* GRID, GRID, GRID*1);
		tr_hamster1_11_l = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 1* GRID, GRID, GRID*1);
		tr_hamster1_12_l = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_13_l = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_14_l = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_15_l = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_16_l = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 1 * GRID, GRID, GRID*1);
		tr_hamster1_17_l = new TextureRegion(tx_obj_hamster[0], 0 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_18_l = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_19_l = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_20_l = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_21_l = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_22_l = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_23_l = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_24_l = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 2 * GRID, GRID, GRID*1);
		tr_hamster1_25_l = new TextureRegion(tx_obj_hamster[0], 0 * GRID, 3 * GRID, GRID, GRID*1);
		//--------------------------
		// ---- 右向き★ ----
		tr_hamster1_1_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 0 * GRID, -GRID, GRID*1);
		tr_hamster1_2_r = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 0 * GRID, -GRID, GRID*1);
		tr_hamster1_3_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 0 * GRID, -GRID, GRID*1);
		// Frames 4 and 5, and frame 14 below, reuse the left-facing region objects, so the stroked
		// and standingcp animations get identical regions in both directions.
		tr_hamster1_4_r = tr_hamster1_4_l;
		tr_hamster1_5_r = tr_hamster1_5_l;
		tr_hamster1_6_r = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 0 * GRID, -GRID, GRID*1);
		tr_hamster1_7_r = new TextureRegion(tx_obj_hamster[0], 7* GRID, 0 * GRID, -GRID, GRID*1);
		// For column 7 the start x is 8 * 128 = 1024, the right edge of the eighth cell, and width
		// -128 leads back to 896.
		tr_hamster1_8_r = new TextureRegion(tx_obj_hamster[0], 8* GRID, 0 * GRID, -GRID, GRID*1);
		tr_hamster1_9_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 1 * GRID, -GRID, GRID*1);
		tr_hamster1_10_r = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 1* GRID, -GRID, GRID*1);
		tr_hamster1_11_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 1* GRID, -GRID, GRID*1);
		tr_hamster1_12_r = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 1 * GRID, -GRID, GRID*1);
		tr_hamster1_13_r = new TextureRegion(tx_obj_hamster[0], 5* GRID, 1 * GRID, -GRID, GRID*1);
		tr_hamster1_14_r = tr_hamster1_14_l;
		tr_hamster1_15_r = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 1 * GRID, -GRID, GRID*1);
		tr_hamster1_16_r = new TextureRegion(tx_obj_hamster[0], 8 * GRID, 1 * GRID, -GRID, GRID*1);
		tr_hamster1_17_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_18_r = new TextureRegion(tx_obj_hamster[0], 2 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_19_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_20_r = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_21_r = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_22_r = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_23_r = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 2 * GRID, -GRID, GRID*1);
		tr_hamster1_24_r = new TextureRegion(tx_obj_hamster[0], 8 * GRID, 2 * GRID, -GRID, GRID*1);
		// Frame 25 is at column 0 of row 3, so its reversed region starts at x 128.
		tr_hamster1_25_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 3 * GRID, -GRID, GRID*1);
		//--------------------------
		//-----------//
        // ２番目ペンギン　　//
		//-----------//
		//-- 左向き --
		tr_hamster2_1_l = new TextureRegion(tx_obj_hamster[0], 0*GRID, 4 * GRID, GRID,  GRID*1);
		tr_hamster2_2_l = new TextureRegion(tx_obj_hamster[0], 1* GRID, 4 * GRID, GRID,   GRID*1);
		tr_hamster2_3_l = new TextureRegion(tx_obj_hamster[0],  2 * GRID, 4 * GRID, GRID,   GRID*1);
		tr_hamster2_4_l = new TextureRegion(tx_obj_hamster[0],  3 * GRID, 4 * GRID, GRID,   GRID*1);
		tr_hamster2_5_l = new TextureRegion(tx_obj_hamster[0],  4 * GRID, 4 * GRID, GRID,  GRID*1);
		tr_hamster2_6_l = new TextureRegion(tx_obj_hamster[0],  5 * GRID, 4 * GRID, GRID,   GRID*1);
		tr_hamster2_7_l = new TextureRegion(tx_obj_hamster[0],  6 * GRID, 4 * GRID, GRID,   GRID*1);
		tr_hamster2_8_l = new TextureRegion(tx_obj_hamster[0],  7 * GRID, 4 * GRID, GRID,  GRID*1);

		tr_hamster2_9_l = new TextureRegion(tx_obj_hamster[0], 0*GRID, 5 * GRID, GRID,  GRID*1);
		tr_hamster2_10_l = new TextureRegion(tx_obj_hamster[0], 1* GRID, 5 * GRID, GRID,   GRID*1);
		tr_hamster2_11_l = new TextureRegion(tx_obj_hamster[0],  2 * GRID, 5 * GRID, GRID,   GRID*1);
		tr_hamster2_12_l = new TextureRegion(tx_obj_hamster[0],  3 * GRID, 5 * GRID, GRID,   GRID*1);
		tr_hamster2_13_l = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 5 * GRID, GRID,  GRID*1);
		tr_hamster2_14_l = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 5 * GRID, GRID,   GRID*1);
		tr_hamster2_15_l = new TextureRegion(tx_obj_hamster[0],  6 * GRID, 5 * GRID, GRID,   GRID*1);
		tr_hamster2_16_l = new TextureRegion(tx_obj_hamster[0],  7 * GRID, 5 * GRID, GRID,  GRID*1);

		tr_hamster2_17_l = new TextureRegion(tx_obj_hamster[0], 0*GRID, 6 * GRID, GRID,  GRID*1);
		tr_hamster2_18_l = new TextureRegion(tx_obj_hamster[0], 1* GRID, 6 * GRID, GRID,   GRID*1);
		tr_hamster2_19_l = new TextureRegion(tx_obj_hamster[0],  2 * GRID, 6 * GRID, GRID,   GRID*1);
		tr_hamster2_20_l = new TextureRegion(tx_obj_hamster[0],  3 * GRID, 6 * GRID, GRID,   GRID*1);
		tr_hamster2_21_l = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 6 * GRID, GRID,  GRID*1);
		tr_hamster2_22_l = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 6 * GRID, GRID,   GRID*1);
        tr_hamster2_23_l = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 6 * GRID, GRID,   GRID*1);
		tr_hamster2_24_l = new TextureRegion(tx_obj_hamster[0],  7 * GRID, 6 * GRID, GRID,  GRID*1);
		tr_hamster2_25_l = new TextureRegion(tx_obj_hamster[0],  0 * GRID, 7 * GRID, GRID,  GRID*1);
		//---------------------------
		//-- 右向き --
		tr_hamster2_1_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 4 * GRID, -GRID,  GRID*1);
		tr_hamster2_2_r = new TextureRegion(tx_obj_hamster[0], 2* GRID, 4 * GRID, -GRID,   GRID*1);
		tr_hamster2_3_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 4 * GRID, -GRID,   GRID*1);
		// As with the parent, frames 4, 5 and 14 share the left-facing region objects.
		tr_hamster2_4_r = tr_hamster2_4_l;
		tr_hamster2_5_r = tr_hamster2_5_l ;
		tr_hamster2_6_r = new TextureRegion(tx_obj_hamster[0], 6* GRID, 4 * GRID, -GRID,   GRID*1);
		tr_hamster2_7_r = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 4 * GRID, -GRID,  GRID*1);
		tr_hamster2_8_r = new TextureRegion(tx_obj_hamster[0], 8 * GRID, 4 * GRID, -GRID,  GRID*1);

		tr_hamster2_9_r = new TextureRegion(tx_obj_hamster[0], 1*GRID, 5 * GRID, -GRID,  GRID*1);
		tr_hamster2_10_r = new TextureRegion(tx_obj_hamster[0], 2* GRID, 5 * GRID, -GRID,   GRID*1);
		tr_hamster2_11_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 5 * GRID, -GRID,   GRID*1);
		tr_hamster2_12_r = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 5 * GRID, -GRID,   GRID*1);
		tr_hamster2_13_r = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 5 * GRID, -GRID,  GRID*1);
		tr_hamster2_14_r = tr_hamster2_14_l;
		tr_hamster2_15_r = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 5 * GRID, -GRID,  GRID*1);
		tr_hamster2_16_r = new TextureRegion(tx_obj_hamster[0], 8 * GRID, 5 * GRID, -GRID,  GRID*1);

		tr_hamster2_17_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 6 * GRID, -GRID, GRID*1);
		tr_hamster2_18_r = new TextureRegion(tx_obj_hamster[0], 2* GRID, 6 * GRID, -GRID,   GRID*1);
		tr_hamster2_19_r = new TextureRegion(tx_obj_hamster[0], 3 * GRID, 6 * GRID, -GRID,   GRID*1);
		tr_hamster2_20_r = new TextureRegion(tx_obj_hamster[0], 4 * GRID, 6 * GRID, -GRID,   GRID*1);
		tr_hamster2_21_r = new TextureRegion(tx_obj_hamster[0], 5 * GRID, 6 * GRID, -GRID,  GRID*1);
		tr_hamster2_22_r = new TextureRegion(tx_obj_hamster[0], 6 * GRID, 6 * GRID, -GRID,   GRID*1);
	    tr_hamster2_23_r = new TextureRegion(tx_obj_hamster[0], 7 * GRID, 6 * GRID, -GRID,   GRID*1);
        tr_hamster2_24_r = new TextureRegion(tx_obj_hamster[0], 8 * GRID, 6 * GRID, -GRID,  GRID*1);
		tr_hamster2_25_r = new TextureRegion(tx_obj_hamster[0], 1 * GRID, 7 * GRID, -GRID,  GRID*1);
		// ---------------------------------- //
		// プレイヤー用のアニメーションを作る
		// ---------------------------------- //
		{
			//--------------------------------------	//
			//--- 親のペンギン							//
			//--------------------------------------	//
			// プレイヤー
			// ---- 待機　★
			an_hamster1_standing_l = new Animation( 0.2f, tr_hamster1_1_l );
			an_hamster1_standing_r = new Animation( 0.2f, tr_hamster1_1_r );
			an_hamster1_standingcp_l = new Animation( 0.2f, tr_hamster1_14_l );
			an_hamster1_standingcp_r = new Animation( 0.2f, tr_hamster1_14_r );
			// ---- 歩き　★
			an_hamster1_walking_l = new Animation(0.2f, tr_hamster1_2_l, tr_hamster1_3_l);
			an_hamster1_walking_r= new Animation(0.2f, tr_hamster1_2_r, tr_hamster1_3_r);
			an_hamster1_walkingcp_l = new Animation(0.2f, tr_hamster1_15_l, tr_hamster1_16_l);
			an_hamster1_walkingcp_r= new Animation(0.2f, tr_hamster1_15_r, tr_hamster1_16_r);
			// ---- 食べる ★
			an_hamster1_eating_l = new Animation(0.2f, tr_hamster1_8_l, tr_hamster1_9_l);
			an_hamster1_eating_r = new Animation(0.2f, tr_hamster1_8_r, tr_hamster1_9_r);
			// ---- 怒ってる　★
			an_hamster1_angering_l = new Animation(0.2f, tr_hamster1_19_l);
			an_hamster1_angering_r = new Animation(0.2f, tr_hamster1_19_r);
			an_hamster1_angeringcp_l = new Animation(0.2f, tr_hamster1_19_l);
			an_hamster1_angeringcp_r = new Animation(0.2f, tr_hamster1_19_r);
			// ---- なでる ★
			an_hamster1_stroked_l = new Animation(0.2f, tr_hamster1_4_l, tr_hamster1_5_l);
			an_hamster1_stroked_r = new Animation(0.2f, tr_hamster1_4_r, tr_hamster1_5_r);
			// --- 走る ★
			an_hamster1_running_l = new Animation(0.1f, tr_hamster1_6_l, tr_hamster1_7_l);
			an_hamster1_running_r = new Animation(0.1f, tr_hamster1_6_r, tr_hamster1_7_r);
			an_hamster1_runningcp_l = new Animation(0.1f, tr_hamster1_6_l, tr_hamster1_7_l);
			an_hamster1_runningcp_r = new Animation(0.1f, tr_hamster1_6_r, tr_hamster1_7_r);
			//　｜くるくる
			an_hamster1_dizzying_l = new Animation(0.2f, tr_hamster1_18_l );
			an_hamster1_dizzying_r = new Animation(0.2f, tr_hamster1_18_r );
			// ｜SLEEPINGNOAIME
			an_hamster1_sleeping_l = new Animation(0.5f, tr_hamster1_10_l, tr_hamster1_11_l, tr_hamster1_12_l, tr_hamster1_10_l );
			an_hamster1_sleeping_r = new Animation(0.5f, tr_hamster1_10_r, tr_hamster1_11_r, tr_hamster1_12_r, tr_hamster1_10_r );
			//　|mimigaheretanianmeeeshon
			an_hamster1_hanged_l = new Animation(0.2f, tr_hamster1_21_l );
			an_hamster1_hanged_r = new Animation(0.2f, tr_hamster1_21_r );
			//　|口びるヤブレテルアニメーション
			an_hamster1_backhome_l = new Animation(0.2f, tr_hamster1_17_l );
			an_hamster1_backhome_r = new Animation(0.2f, tr_hamster1_17_r );
			//　| グルーミング　アニメーション
			an_hamster1_grooming_l = new Animation(0.2f, tr_hamster1_22_l );
			an_hamster1_grooming_r = new Animation(0.2f, tr_hamster1_22_r );
			//　|ストレッチ　アニメーション
			an_hamster1_suraido_l = new Animation(0.2f, tr_hamster1_23_l );
			an_hamster1_suraido_r = new Animation(0.2f, tr_hamster1_23_r );
			//　|水飲み　アニメーション
			an_hamster1_mizunomi_l = new Animation(0.2f, tr_hamster1_24_l, tr_hamster1_25_l );
			an_hamster1_mizunomi_r = new Animation(0.2f, tr_hamster1_24_r, tr_hamster1_25_r );
			//　|おきあがり　アニメーション
			an_hamster1_okiru_l = new Animation(0.2f, tr_hamster1_13_l );
			an_hamster1_okiru_r = new Animation(0.2f, tr_hamster1_13_r );
			// ---------------------------------- //
			// ---------------------------------- //
			//--------------------------------------	//
			//--- 子供のペンギン							//
			//--------------------------------------	//
			//　| ペンギンの待機　アニメーション
			an_hamster2_standing_l = new Animation( 0.2f, tr_hamster2_1_l );
			// Child animations reuse the parent frame numbers and first arguments, except where
			// noted below.
			an_hamster2_standing_r = new Animation( 0.2f, tr_hamster2_1_r );
			an_hamster2_standingcp_l = new Animation( 0.2f, tr_hamster2_14_l );
			an_hamster2_standingcp_r = new Animation( 0.2f, tr_hamster2_14_r );
			// ---- 歩き
			an_hamster2_walking_l = new Animation(0.2f, tr_hamster2_2_l, tr_hamster2_3_l);
			an_hamster2_walking_r = new Animation(0.2f, tr_hamster2_2_r, tr_hamster2_3_r);
			// Child walkingcp lists frame 16 before frame 15, the reverse of the parent's 15, 16
			// order.
			an_hamster2_walkingcp_l = new Animation(0.2f, tr_hamster2_16_l, tr_hamster2_15_l);
			an_hamster2_walkingcp_r = new Animation(0.2f, tr_hamster2_16_r, tr_hamster2_15_r);
			// ---- 食べる
			an_hamster2_eating_l = new Animation(0.2f, tr_hamster2_8_l, tr_hamster2_9_l);
			an_hamster2_eating_r = new Animation(0.2f, tr_hamster2_8_r, tr_hamster2_9_r);
			// ---- 怒る
			an_hamster2_angering_l = new Animation(0.2f, tr_hamster2_19_l);
			an_hamster2_angering_r = new Animation(0.2f, tr_hamster2_19_r);
			an_hamster2_angeringcp_l = new Animation(0.2f, tr_hamster2_19_l);
			an_hamster2_angeringcp_r = new Animation(0.2f, tr_hamster2_19_r);
			// ---- なでる
			an_hamster2_stroked_l = new Animation(0.2f, tr_hamster2_4_l, tr_hamster2_5_l);
			an_hamster2_stroked_r = new Animation(0.2f, tr_hamster2_4_r, tr_hamster2_5_r);
			// ---  走る
			an_hamster2_running_l = new Animation(0.1f, tr_hamster2_6_l, tr_hamster2_7_l);
			an_hamster2_running_r = new Animation(0.1f, tr_hamster2_6_r, tr_hamster2_7_r);
			an_hamster2_runningcp_l = new Animation(0.1f, tr_hamster2_6_l, tr_hamster2_7_l);
			an_hamster2_runningcp_r = new Animation(0.1f, tr_hamster2_6_r, tr_hamster2_7_r);
			// ｜クルクル
			an_hamster2_dizzying_l = new Animation( 0.2f, tr_hamster2_18_l );
			an_hamster2_dizzying_r = new Animation( 0.2f, tr_hamster2_18_r );
			// ｜スリーピング
			an_hamster2_sleeping_l = new Animation( 0.5f, tr_hamster2_10_l, tr_hamster2_11_l, tr_hamster2_12_l, tr_hamster2_10_l );
			an_hamster2_sleeping_r = new Animation( 0.5f, tr_hamster2_10_r, tr_hamster2_11_r, tr_hamster2_12_r, tr_hamster2_10_r );
			//　|mimigaheretanianmeeeshon
			an_hamster2_hanged_l = new Animation(0.2f, tr_hamster2_21_l );
			an_hamster2_hanged_r = new Animation(0.2f, tr_hamster2_21_r );
			//　|口びるヤブレテルアニメーション
			an_hamster2_backhome_l = new Animation(0.2f, tr_hamster2_17_l );
			an_hamster2_backhome_r = new Animation(0.2f, tr_hamster2_17_r );
			//　| グルーミング　アニメーション
			an_hamster2_grooming_l = new Animation(0.2f, tr_hamster2_22_l );
			an_hamster2_grooming_r = new Animation(0.2f, tr_hamster2_22_r );
			//　|ストレッチ　アニメーション
			an_hamster2_suraido_l = new Animation(0.2f, tr_hamster2_23_l );
			an_hamster2_suraido_r = new Animation(0.2f, tr_hamster2_23_r );
			//　|水飲み　アニメーション
			an_hamster2_mizunomi_l = new Animation(0.2f, tr_hamster2_24_l, tr_hamster2_25_l );
			an_hamster2_mizunomi_r = new Animation(0.2f, tr_hamster2_24_r, tr_hamster2_25_r );
			//　|おきあがり　アニメーション
			an_hamster2_okiru_l = new Animation(0.2f, tr_hamster2_13_l );
			an_hamster2_okiru_r = new Animation(0.2f, tr_hamster2_13_r );
	        // ---------------------------------- //
		}
    }
	//-------------------------------------//
	//--- テキスチャロード
	//-------------------------------------//
	public static void loadTextureGame(GLGame game, ProgressDialog pd, int max) {
		// Creates only those slots from 1 to 7 that are flagged and still empty, advancing the
		// dialog one step per creation. Slot 0 is left to loadTextureStart.
		int	nNumb = 0;
		// max comes from the caller. With the result of checkNewTexture the steps reach it
		// exactly: two pending slots give max 2 and progress 1, then 2.
		pd.setMax(max);
		pd.setProgress(nNumb);
        // --------------------------------------------------   //
        // 子供ペンギンの処理
        for (int i = 1; i < MAX_TEX_HAMSTER; i++) {
            // --------------------------------------------------   //
            // アドメモリからゲーム用のメモリに切り替え
            if (abLoadHamster[i] &&  (tx_obj_hamster[i] == null)) {
                // A slot that already holds a texture is skipped even when flagged, so repeated
                // calls create each slot at most once until it is deleted.
                tx_obj_hamster[i] = new Texture(game, tx_obj_hamster_filename[i]);
                ++nNumb;
                pd.setProgress(nNumb);
            }
        }
		// Progress is set to max at the end, so the dialog shows completion even when no slot was
		// pending or max was larger than the count.
		pd.setProgress(max);
	}
	/**
	 * Same creation rule as loadTextureGame without a progress dialog: each flagged, empty slot
	 * from 1 to 7 is created from its file name.
	 */
	public static void loadTextureGameNonProgress(GLGame game ) {
        // --------------------------------------------------   //
        // 子供ペンギンの処理
        for (int i = 1; i < MAX_TEX_HAMSTER; i++) {
            // --------------------------------------------------   //
            // アドメモリからゲーム用のメモリに切り替え
            if (abLoadHamster[i] && (tx_obj_hamster[i] == null)) {
                tx_obj_hamster[i] = new Texture(game, tx_obj_hamster_filename[i]);
            }
        }
	}
	//---
	public static void reloadTexture(GLGame game) {
        // --------------------------------------------------   //
        // ペンギン
        tx_obj_hamster[0].reload(game);
        // Slot 0 is reloaded unconditionally, so loadTextureStart must have created it. Slots 1 to
        // 7 are reloaded only when flagged, which requires each flagged slot to hold a texture, as
        // loadHamsterTexture and loadTextureGame leave them.
        for (int i = 1; i < MAX_TEX_HAMSTER; i++) {
            if( abLoadHamster[i] ) {           // 所有しているペンギン
                tx_obj_hamster[i].reload(game);
            }
        }
        // --------------------------------------------------   //
        // 他のオブジェクト
        tx_obj_flooring1.reload(game);
        // The ten object textures are reloaded from a fixed list matching those created by
        // loadTextureStart. Regions and animations keep referring to the same Texture objects, so
        // none of them is rebuilt here.
        tx_obj_partition1.reload(game);
        tx_obj_pool1.reload(game);
        tx_obj_feed1.reload(game);
        tx_obj_decoration.reload(game);
        tx_obj_running1.reload(game);
        tx_obj_running2.reload(game);
        tx_obj_pomp01.reload(game);
        tx_obj_house1.reload(game);
        tx_obj_sliding1.reload(game);
	}
	//-------------------------------------//
	//--- ロードスタートのテキスチャをリロード
	//-------------------------------------//
	public static void reloadStartTexture(GLGame game) {
        // --------------------------------------------------   //
        // ペンギン
        tx_obj_hamster[0].reload(game);
        // --------------------------------------------------   //
        // 他のオブジェクト
        tx_obj_flooring1.reload(game);
        // Reloads slot 0 and the same ten object textures as reloadTexture but none of slots 1 to
        // 7, so it needs nothing beyond what loadTextureStart creates.
        tx_obj_partition1.reload(game);
        tx_obj_pool1.reload(game);
        tx_obj_feed1.reload(game);
        tx_obj_decoration.reload(game);
        tx_obj_running1.reload(game);
        tx_obj_running2.reload(game);
        tx_obj_pomp01.reload(game);
        tx_obj_house1.reload(game);
        tx_obj_sliding1.reload(game);
	}
	//-------------------------------------//
	//--- ゲームに表示されるペンギンの
	//    テキスチャ番号を取得する
	//-------------------------------------//
    public static int getTextureIdHamster(int hamsterID, int nStateChild) {
		// Maps a penguin ID to a sheet slot by fixed groups: 101, 102, 110 and 111 give 0; 103,
		// 104 and 112 to 115 give 1; 105 and 106 give 2; 107 and 108 give 3; 109 gives 4; 116 and
		// 117 give 5; 118 and 119 give 6; 120 gives 7. Any other ID keeps the initial 0.
		int txID = 0;
        if (nStateChild == Hamster.STATE_CHILD) {
            // 未成人の'creature'
            txID = AssetsGame.CHILD_TEXTURE_ID;
		} else {
            // Reached only when nStateChild is not Hamster.STATE_CHILD. A child gets
            // CHILD_TEXTURE_ID before its ID is looked at, so ID 120 in the child state gives 4,
            // not 7.
            if (hamsterID == 101 || hamsterID == 102 || hamsterID == 110 || hamsterID == 111) {
                txID = 0;
            } else if (hamsterID == 103 || hamsterID == 104 || hamsterID == 112 || hamsterID == 113
                    || hamsterID == 114 || hamsterID == 115) {
                txID = 1;
            } else if (hamsterID == 105 || hamsterID == 106) {
                txID = 2;
            } else if (hamsterID == 107 || hamsterID == 108) {
                txID = 3;
            } else if (hamsterID == 109) {
                txID = 4;
            } else if (hamsterID == 116 || hamsterID == 117) {
                txID = 5;
            } else if (hamsterID == 118 || hamsterID == 119) {
                txID = 6;
            } else if (hamsterID == 120) {
                txID = 7;
			}
		}
		// Every branch yields a value from 0 to 7, so the result can index tx_obj_hamster and
		// abLoadHamster directly.
		return txID;
    }
    //-------------------------------------//
    //---- テキスチャのロートのフラグ
    //-------------------------------------//
    public static void loadHamsterTexture(GLGame game, int nID ) {
		// Slot 0 and indices outside 1 to 7 return without setting any flag, so the parent sheet
		// cannot be requested or replaced through this method.
		if (( nID < 1 ) || (nID >= MAX_TEX_HAMSTER)) {
			return;
		}
        // The flag is set before creation and stays set even when the slot already held a texture,
        // and reloadTexture then includes the slot.
        abLoadHamster[nID] = true;    // テキスチャをロートのフラグ
        // Creates the texture at once when the slot is empty, so a later loadTextureGame finds
        // nothing pending for this index; a second call with the same index changes nothing.
        if (tx_obj_hamster[nID]== null) {
            tx_obj_hamster[nID] = new Texture(game, tx_obj_hamster_filename[nID]);
		}
	}
	//-------------------------------------//
	//--- 全てのテキスチャを削除
	//-------------------------------------//
    public static void deleteTexture() {
        // Every created penguin texture is disposed, the start texture at index 0 included.
        for( int i = 0; i < MAX_TEX_HAMSTER; i++ ){
            // Null slots, such as slots from 1 to 7 never requested, are skipped. Slots and flags
            // keep their values afterwards; init is the method that clears them.
            if (tx_obj_hamster[i] != null) {
                tx_obj_hamster[i].dispose();
			}
		}
		// The ten object textures are disposed without a null check, so loadTextureStart must have
		// run before this.
		tx_obj_flooring1.dispose();
		tx_obj_partition1.dispose();
		tx_obj_pool1.dispose();
		tx_obj_feed1.dispose();
		tx_obj_decoration.dispose();
		tx_obj_running1.dispose();
		tx_obj_running2.dispose();
		tx_obj_pomp01.dispose();
		tx_obj_house1.dispose();
		tx_obj_sliding1.dispose();
	}
	//-------------------------------------//
	//--- 選択されたテキスチャを削除
	//-------------------------------------//
	public static void deleteHamsterTexture(GLGame game, int nTexID) {
		// nTexID must be from 0 to 7, or the array access throws. The entry and its flag are
		// cleared after dispose, so loadHamsterTexture creates a new texture for this index.
		if (tx_obj_hamster[nTexID] != null) {
			// The slot is emptied and unflagged only when it held a texture; for an empty slot the
			// flag is left as it was.
			tx_obj_hamster[nTexID].dispose();
			tx_obj_hamster[nTexID] = null;
			abLoadHamster[nTexID] = false;
		}
	}
	//-------------------------------------//
	//--- アドメモリに生成したテキスチャ数を取得
	//-------------------------------------//
	public static int checkNewTexture() {
		// Counts slots 1 to 7 that are flagged but still empty, the same test loadTextureGame
		// uses, so the count equals the number of textures that call will create. Slot 0 is never
		// counted.
		int nMax = 0;
		for (int i = 1; i < MAX_TEX_HAMSTER; i++) {    // 大人のペンギンテキスチャの数
			if (abLoadHamster[i] &&  (tx_obj_hamster[i] == null)) {
				++nMax;
			}
		}
		// Returns 0 when nothing is pending, for example when every flagged slot was created by
		// loadHamsterTexture.
		return nMax;
	}
}
