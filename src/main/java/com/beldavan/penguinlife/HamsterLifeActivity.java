/*
 * Game activity that loads assets and handles navigation keys and menus. On the first GL surface
 * creation it shows a loading dialog, loads all assets and sets the start screen. Later surface
 * creations in the same instance only reload assets before setting the start screen. The back key
 * acts by current screen: the exit dialog on home; on the game screen, a rating dialog once per
 * day or a back-home dialog; on the minigame, a return or the exit dialog; on any other screen,
 * going home. Two static flags stop each confirmation dialog from being opened twice and are
 * cleared when it is dismissed.
 */
package com.beldavan.penguinlife;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.screens.home.HomeScreen;
import com.beldavan.penguinlife.screens.minigame.MinigameScreen;
import com.beldavan.rewardad.GameFeatAdManager;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HamsterLifeActivity extends GLGame {

	/**
	 * Per instance, so a fresh activity does the full load again.
	 */
	boolean firstTimeCreate = true;
	/**
	 * Static, so it is shared across instances; only the dialog's dismiss listener clears it.
	 */
	private static boolean exitDialogOpenFlg = false;	// 終了ダイアログ表示フラグ
	private static boolean backDialogOpenFlg = false;	// ホーム戻りダイアログ表示フラグ

	@Override
	public Screen getStartScreen() {
		return new HomeScreen(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		if(firstTimeCreate) {
			HomeScreen.stateHome = HomeScreen.STATES_LOADING;
			// The loading dialog is started and ended through Util.handler posts, not direct
			// calls; the loading calls between the two posts run on this callback's thread.
			Util.handler.post(new Runnable() {
				public void run() {
					Util.startLoadingDialog();
				}
			});
			Assets.load(this, Util.loadingDialog.progressDialog);
			AssetsGame.init();
			AssetsGame.loadStart(this, Util.loadingDialog.progressDialog);
			super.setStartScreen();
			// From here on, surface recreation takes the reload branch.
			firstTimeCreate = false; // second time
			Util.handler.post(new Runnable() {
				public void run() {
					Util.endLoadingDialog();
				}
			});
		} else {
			Assets.reload(this);
			super.setStartScreen();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the static first-time flags so those screens treat their next creation as the
		// first again.
		HomeScreen.firstTimeCreateTitle = true;
		MinigameScreen.firstTimeCreateMinigame = true;
	}

	/**
	 * 各種キーイベント処理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is handled; every other event goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (getCurrentScreen() != null) {

					// Matches the exact class only, so subclasses of these screens fall to the
					// last branch.
					if (getCurrentScreen().getClass() == HomeScreen.class) {
						openAppExitDialog();

					} else if (getCurrentScreen().getClass() == GameScreen.class && !HomeScreen.onHomeButtonClick) {

						// One preference file and key store the last date string on which the
						// rating dialog was shown; the default applies when nothing is stored yet.
						SharedPreferences sharedPreferences = getSharedPreferences("com.beldavan.hamsterlife.toevaluation", Context.MODE_PRIVATE);
						String com_beldavan_hamsterlife_toevaluation 	= sharedPreferences.getString("com.beldavan.hamsterlife.toevaluation", "00000000");
						String time 									= Util.getSimpleDateFormat8().format(new Date());

						// 1日1回だけ評価ダイアログを出す
						if ( !com_beldavan_hamsterlife_toevaluation.equals(time)) {
							SharedPreferences.Editor e = getSharedPreferences("com.beldavan.hamsterlife.toevaluation", Context.MODE_PRIVATE).edit();
							e.putString("com.beldavan.hamsterlife.toevaluation", time);
							e.commit();
							Util.openEvaluationDialog();

						} else {
							backHomeDialog();
						}
					} else if (getCurrentScreen().getClass() == MinigameScreen.class) {
						MinigameScreen minigameScreen = (MinigameScreen)getCurrentScreen();
						// A finished minigame returns to the game screen for the current cage;
						// during play, back asks to exit instead.
						if (minigameScreen.state == MinigameScreen.STATES_END) {
							setGameScreen(currentCageId);
						} else {
							openAppExitDialog();
						}
					} else {
						// Skips going home when a home-button action is already flagged.
						if (!HomeScreen.onHomeButtonClick) {
							onHomeButton();
						}
					}

				} else {
					openAppExitDialog();
				}

				// Super is not called for back, so every back press is handled only by the
				// branches above.
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item ids 0 to 3 match the cases in onOptionsItemSelected.
		menu.add(0, 0, 0, R.string.lbl_exit)		.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(0, 1, 1, R.string.lbl_settings)	.setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(0, 2, 2, R.string.lbl_share)		.setIcon(android.R.drawable.ic_menu_share);
		menu.add(0, 3, 3, R.string.lbl_moregames)	.setIcon(android.R.drawable.ic_menu_info_details);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			openAppExitDialog();
			break;
		case 1:
			openSettingDialog();
			break;
		case 2:
			onShareButton();
			break;
		case 3:
			onMoreButton();
			break;
		}
		// Returns true for every id, including ones the switch does not handle.
		return true;
	}

	private void backHomeDialog() {

		// Repeated back presses cannot stack a second dialog while one is showing.
		if (!backDialogOpenFlg) {

			backDialogOpenFlg = true;

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialogBuilder.setTitle(R.string.lbl_confirmation);
			alertDialogBuilder.setMessage(R.string.mssg_play_back);
			alertDialogBuilder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					Assets.playSound(Assets.se_click_up);

					dialog.dismiss();

					onHomeButton();
				}
			});

			// The neutral button appears only when Util.fgFlg is set. Type 1 opens the ad manager,
			// type 0 opens Util.fgUrl, and any other type only dismisses.
			if (Util.fgFlg) {
				alertDialogBuilder.setNeutralButton(Util.fgMssg, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Assets.playSound(Assets.se_click_up);

						if (Util.fgType == 1) {
							GameFeatAdManager.loadBasicDesignVar(HamsterLifeActivity.this);
						} else if (Util.fgType == 0) {
							Util.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.fgUrl)));
						}
						dialog.dismiss();
					}
				});
			}

			alertDialogBuilder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					Assets.playSound(Assets.se_click_up);

					dialog.dismiss();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			// Every way of closing the dialog goes through dismiss, so this listener reopens the
			// guard in all cases.
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					backDialogOpenFlg = false;
				}
			});

			alertDialog.show();
		}
	}

	/**
	 * 終了ボタンを押下した時に動作する
	 */
	private void openAppExitDialog() {

		// 広告無し・日本
		if (!isAdFree && String.valueOf(Util.getCountryCode()).toUpperCase().equalsIgnoreCase("JP")) {

			AppExitDialog.open(this);

		} else {

			// Same guard as the back-home dialog, using its own flag.
			if (!exitDialogOpenFlg) {

				exitDialogOpenFlg = true;

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle(R.string.app_name);
				alertDialogBuilder.setIcon(R.drawable.icon);
				alertDialogBuilder.setMessage(R.string.mssg_title_back);
				alertDialogBuilder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Assets.playSound(Assets.se_click_up);

						dialog.dismiss();

						// Closes the activity, which leads to onDestroy resetting the screen
						// flags.
						finish();
					}
				});

				if (Util.fgFlg) {
					alertDialogBuilder.setNeutralButton(Util.fgMssg, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Assets.playSound(Assets.se_click_up);

							if (Util.fgType == 1) {
								GameFeatAdManager.loadBasicDesignVar(HamsterLifeActivity.this);
							} else if (Util.fgType == 0) {
								Util.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.fgUrl)));
							}
							dialog.dismiss();
						}
					});
				}

				alertDialogBuilder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Assets.playSound(Assets.se_click_up);

						dialog.dismiss();
					}
				});

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						exitDialogOpenFlg = false;
					}
				});

				alertDialog.show();
			}
		}
	}
}
