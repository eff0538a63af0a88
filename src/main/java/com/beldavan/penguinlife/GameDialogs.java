/*
 * Builds and shows the game's AlertDialogs: help, sound settings, daily login bonus, out-of-food
 * prompt, level up, and notices for new penguins, collection pieces, births and minigame results
 * and wait time. Dialogs the player can call up again and again keep a static open flag, set
 * before show and cleared in onDismiss, so a repeat call while one is shown returns at once; the
 * one-off notices have no flag. Some dialogs change game state before showing: the login bonus
 * adds coins and the minigame end grants its prize, saving a won penguin through runLocked. CLOSE
 * is the shared button listener that CageDialog, CollectionDialog and ShopDialog reuse.
 */
package com.beldavan.penguinlife;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.screens.game.Hamster;
import com.beldavan.penguinlife.screens.minigame.MinigameScreen;
import com.beldavan.penguinlife.sqlite.CollectionDao;
import com.beldavan.penguinlife.sqlite.CollectionDto;
import com.beldavan.penguinlife.sqlite.HamsterDao;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.TableDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;

import java.util.Date;
import java.util.Random;

/**
 * GLGame のダイアログ群。すべて UI スレッドで呼ばれる。
 */
public final class GameDialogs {

	/** ログインボーナス（1日1回）のコイン数 */
	public static final int LOGIN_BONUS_COIN = 50;
	/** 最後にログインボーナスを受け取った日 (yyyyMMdd) */
	public static final String KEY_LOGIN_BONUS_DATE = "com.beldavan.loginbonus.lastlogin";


	/**
	 * Each flag is true from its open call until its dialog's onDismiss runs, which keeps
	 * duplicates of that dialog from stacking.
	 */
	private static boolean helpDialogOpenFlg = false;
	private static boolean settingDialogOpenFlg = false;
	private static boolean restEsaDialogOpenFlg = false;
	private static boolean minigameWaitDialogOpenFlg = false;

	/**
	 * Only static members are used, so no instance is ever made.
	 */
	private GameDialogs() {
	}

	/** ボタン: クリック音を出して閉じるだけ */
	static final DialogInterface.OnClickListener CLOSE = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Assets.playSound(Assets.se_click_up);
			dialog.dismiss();
		}
	};

	/**
	 * 遊び方
	 */
	public static void openHelpDialog(GLGame g) {
		if (helpDialogOpenFlg) {
			return;
		}
		helpDialogOpenFlg = true;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_help_title);
		alertDialogBuilder.setMessage(R.string.dlg_help_mssg);
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				helpDialogOpenFlg = false;
			}
		});
		alertDialog.show();
	}

	/**
	 * 設定（効果音・BGM の有無と音量 0..100）。変更はその場で Assets に保存する。
	 */
	public static void openSettingDialog(GLGame g) {
		if (settingDialogOpenFlg) {
			return;
		}
		settingDialogOpenFlg = true;

		LinearLayout layout = new LinearLayout(g);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 16 dp of padding in pixels; at density 2.0 this is 32 px.
		int pad = (int) (16 * g.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);

		// 効果音
		CheckBox soundCheck = new CheckBox(g);
		soundCheck.setText(R.string.dlg_setting_sound);
		// Checkbox and bars start from the current Assets values, so the dialog shows the settings
		// in force.
		soundCheck.setChecked(Assets.getSoundEnable());
		soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Assets.setSoundEnable(isChecked);
			}
		});
		layout.addView(soundCheck);

		TextView soundLabel = new TextView(g);
		soundLabel.setText(R.string.dlg_setting_sound_volume);
		layout.addView(soundLabel);

		SeekBar soundBar = new SeekBar(g);
		// Range 0..100 matches the volume scale the Assets setters receive.
		soundBar.setMax(100);
		soundBar.setProgress(Assets.getSoundVolume());
		soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Applied on every step of a drag, not only on release, so the change is heard at
				// once.
				Assets.setSoundVolume(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(soundBar);

		// BGM
		CheckBox musicCheck = new CheckBox(g);
		musicCheck.setText(R.string.dlg_setting_music);
		musicCheck.setChecked(Assets.getMusicEnable());
		musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Assets.setMusicEnable(isChecked);
			}
		});
		layout.addView(musicCheck);

		TextView musicLabel = new TextView(g);
		musicLabel.setText(R.string.dlg_setting_music_volume);
		layout.addView(musicLabel);

		SeekBar musicBar = new SeekBar(g);
		musicBar.setMax(100);
		musicBar.setProgress(Assets.getMusicVolume());
		musicBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Assets.setMusicVolume(progress);
				// 音量 0 で止まった BGM は playMusic でしか再開しない
				Assets.playMusic();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(musicBar);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_setting_title);
		alertDialogBuilder.setView(layout);
		// OK only closes; every change was already stored by the listeners above.
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				settingDialogOpenFlg = false;
			}
		});
		alertDialog.show();
	}

	/**
	 * ログインボーナス：その日の初回だけコインを渡して知らせる。
	 */
	public static void openLoginDialog(GLGame g) {
		SharedPreferences sharedPreferences = g.getSharedPreferences(KEY_LOGIN_BONUS_DATE, Context.MODE_PRIVATE);
		// The default never equals a real yyyyMMdd date, so the first launch always earns the
		// bonus.
		String lastDate = sharedPreferences.getString(KEY_LOGIN_BONUS_DATE, "00000000");
		String today = Util.getSimpleDateFormat8().format(new Date());

		// 1日1回だけ
		if (today.equals(lastDate)) {
			return;
		}
		// The date is written with commit before the coins are added, so any later call on the
		// same day returns early above.
		sharedPreferences.edit().putString(KEY_LOGIN_BONUS_DATE, today).commit();
		GLGame.addCoin(LOGIN_BONUS_COIN);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_login_title);
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_login_mssg, LOGIN_BONUS_COIN));
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * エサ切れ：ショップのエサのページへ誘導する。
	 */
	public static void openRestEsaDialog(final GLGame g) {
		if (restEsaDialogOpenFlg) {
			return;
		}
		restEsaDialogOpenFlg = true;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_restesa_title);
		alertDialogBuilder.setMessage(R.string.dlg_restesa_mssg);
		alertDialogBuilder.setPositiveButton(R.string.dlg_to_shop, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
				// The shop opens on its food page after this dialog is dismissed; ShopDialog keeps
				// its own open flag.
				ShopDialog.open(g, ItemDto.FOOD);
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.dlg_close, CLOSE);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				restEsaDialogOpenFlg = false;
			}
		});
		alertDialog.show();
	}

	/**
	 * レベルアップ。引数はレベルアップ前の値（ItemBalloons.addItem）。
	 */
	public static void openLevelUpDialog(GLGame g, int levelCount, int coinCount, int cheezCount) {
		int level = g.currentUser.getUserCurrentLevel();
		// Cash gained by the level up: current cash minus the value passed in; for example 120 now
		// and 100 passed gives 20.
		int cheez = g.currentUser.getUserCurrentCash() - cheezCount;

		StringBuilder mssg = new StringBuilder();
		mssg.append(g.getString(R.string.dlg_levelup_mssg, levelCount, level));
		mssg.append("\n").append(g.getString(R.string.dlg_levelup_cash, cheez));
		// 今回のレベルアップで開放されたケージ（cage_2 .. cage_6）
		int oldLevel = level - levelCount;
		for (int cageId = 2; cageId <= CageDialog.CAGE_MAX; cageId++) {
			// A cage is named only when its open level lies in the range oldLevel exclusive to
			// level inclusive, so each cage is announced once.
			if (oldLevel < CageDialog.OPEN_LEVEL[cageId - 1] && CageDialog.OPEN_LEVEL[cageId - 1] <= level) {
				mssg.append("\n").append(g.getString(R.string.dlg_levelup_cage, cageId));
			}
		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_levelup_title);
		alertDialogBuilder.setMessage(mssg.toString());
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * コレクションをそろえてペンギンをもらった（保存済み）。呼び出し側が DB を開いたままなので DB は触らない。
	 */
	public static void openPenguinGetDialog(GLGame g, int hamsterId) {
		// Read straight through HamsterDao without initDB or termDB, because the caller keeps the
		// database open.
		HamsterDto hamster = HamsterDao.loadHamsterById(hamsterId);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setIcon(ImageResource.getHamsterIconByPenguinId(hamsterId, 0));
		alertDialogBuilder.setTitle(R.string.dlg_penguin_get_title);
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_penguin_get_mssg, hamster.getHamsterName()));
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * コレクションアイテムを見つけた（保存済み）。呼び出し側が DB を開いたままなので DB は触らない。
	 */
	public static void openCollectionGetDialog(GLGame g, int collectionId) {
		CollectionDto collection = CollectionDao.loadItemById(collectionId);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setIcon(ImageResource.getCollectionImg(collectionId));
		alertDialogBuilder.setTitle(R.string.dlg_collection_get_title);
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_collection_get_mssg, collection.getItemName()));
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * 赤ちゃん誕生
	 */
	public static void bornBabyDialog(GLGame g, UserHamsterDto child, UserHamsterDto parent) {
		// The name comes from the parent's penguin kind, the icon from the child's id drawn in the
		// child state, and the message names the parent's cage.
		HamsterDto hamster = HamsterDao.loadHamsterById(parent.getHamsterId());

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setIcon(ImageResource.getHamsterIconByPenguinId(child.getHamsterId(), Hamster.STATE_CHILD));
		alertDialogBuilder.setTitle(R.string.dlg_born_title);
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_born_mssg, hamster.getHamsterName(), parent.getCageId()));
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * ミニゲーム終了：当たった物を渡して保存し、閉じたらケージへ戻る。item が null ならゲームオーバー。
	 */
	public static void openMiniEndDialog(GLGame g, TableDto item, final MinigameScreen screen) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);

		// A null item means game over: only the message is set and nothing is granted.
		if (item == null) {
			alertDialogBuilder.setTitle(R.string.dlg_mini_over_title);
			alertDialogBuilder.setMessage(R.string.dlg_mini_over_mssg);
		} else {
			alertDialogBuilder.setTitle(R.string.dlg_mini_clear_title);
			// 最小値〜最大値の間でランダム
			int min = item.getMinValue();
			int max = item.getMaxValue();
			// Uniform in min..max inclusive: min 10 and max 15 give nextInt(6), so 10 to 15. If
			// max is below min the bound becomes 1 and the value is min.
			int value = min + new Random().nextInt(Math.max(max - min, 0) + 1);

			// Types 0, 1 and 3 grant a prize; any other type only shows the table name.
			switch (item.getTableType()) {
			case 0: // コイン
				GLGame.addCoin(value, g.currentUser);
				alertDialogBuilder.setMessage(g.getString(R.string.dlg_mini_coin, value));
				break;
			case 1: // Ice（キャッシュ）
				GLGame.addCash(value, g.currentUser);
				alertDialogBuilder.setMessage(g.getString(R.string.dlg_mini_cash, value));
				break;
			case 3: // ペンギン（ケージには入れない: cage 0）
				int hamsterId = item.getItemId();
				// Second argument is the cage id, as ShopDialog passes the shown cage there; 0
				// keeps the penguin out of every cage.
				final UserHamsterDto uhd = UserHamsterDto.newPenguin(hamsterId, 0, 0);
				// runLocked wraps the database open, save and close, and the row returned by
				// saveUserHamster joins userHamsterList.
				g.runLocked(new Runnable() {
					public void run() {
						Util.initDB();
						g.userHamsterList.add(Util.getDatabaseAdapter().saveUserHamster(uhd)); //DBから取り出したDTOをListに追加
						Util.termDB();
					}
				});

				alertDialogBuilder.setIcon(ImageResource.getHamsterIconByPenguinId(hamsterId, 0));
				alertDialogBuilder.setMessage(g.getString(R.string.dlg_mini_penguin,
						HamsterDao.loadHamsterById(hamsterId).getHamsterName()));
				break;
			default:
				alertDialogBuilder.setMessage(item.getTableName());
				break;
			}
		}

		// Ending the screen happens only here, since the dialog cannot be cancelled.
		alertDialogBuilder.setPositiveButton(R.string.dlg_back_to_cage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
				screen.endScreen();
			}
		});
		// 戻るのはボタンからだけ
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.create().show();
	}

	/**
	 * ミニゲームでコレクションアイテムを見つけた（MinigameScreen で保存済み）。閉じたらケージへ戻る。
	 */
	public static void openTakaraGetDialog(final GLGame g, int collectionId) {
		CollectionDto collection = CollectionDao.loadItemById(collectionId);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setIcon(ImageResource.getCollectionImg(collectionId));
		alertDialogBuilder.setTitle(R.string.dlg_mini_clear_title);
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_collection_get_mssg, collection.getItemName()));
		alertDialogBuilder.setPositiveButton(R.string.dlg_back_to_cage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
				// The screen is looked up when the button is pressed and ended only if it is still
				// a MinigameScreen, so any other screen is left as is.
				if (g.getCurrentScreen() instanceof MinigameScreen) {
					((MinigameScreen) g.getCurrentScreen()).endScreen();
				}
			}
		});
		// 戻るのはボタンからだけ
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.create().show();
	}

	/**
	 * ミニゲームの待ち時間 (rest = "MM:SS")
	 */
	public static void openMinigameWaitDialog(GLGame g, String rest) {
		if (minigameWaitDialogOpenFlg) {
			return;
		}
		minigameWaitDialogOpenFlg = true;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.dlg_mini_wait_title);
		// rest is inserted into the message as given; no formatting is done here.
		alertDialogBuilder.setMessage(g.getString(R.string.dlg_mini_wait_mssg, rest));
		alertDialogBuilder.setPositiveButton(R.string.dlg_ok, CLOSE);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				minigameWaitDialogOpenFlg = false;
			}
		});
		alertDialog.show();
	}
}
