/*
 * Runs the game as one Activity. onCreate builds a full-screen GL view with this class as its
 * renderer, and sets up input, audio, shared Util state, user data from the database, billing and
 * ads. On the GL thread, onDrawFrame runs the tasks queued by runOnGLThread, then calls update and
 * present on the current screen with the seconds since the last frame, all under stateLock;
 * runLocked lets other threads do work between frames under that same lock. setStartScreen and
 * setScreen change screens, and onPause and onResume keep screenResumed in step with the
 * lifecycle. The remaining methods handle buttons and purchases by changing the user's coins, cash
 * or tickets, queuing screen switches on the GL thread, or posting dialogs and ad views to the UI
 * thread.
 */
package com.torsaria.framework.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torsaria.android.utility.RunnableTextureLoadGame;
import com.torsaria.android.utility.RunnableTextureLoadTitle;
import com.torsaria.android.utility.Util;
import com.torsaria.android.utility.UtilRec;
import com.torsaria.framework.Audio;
import com.torsaria.framework.Input;
import com.torsaria.framework.Screen;
import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.beldavan.mediationad.MediationAdManager;
import com.beldavan.penguinlife.AppExitDialog;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.AssetsTitle;
import com.beldavan.penguinlife.BillingManager;
import com.beldavan.penguinlife.CageDialog;
import com.beldavan.penguinlife.CollectionDialog;
import com.beldavan.penguinlife.GameDialogs;
import com.beldavan.penguinlife.R;
import com.beldavan.penguinlife.ShopDialog;
import com.beldavan.penguinlife.screens.game.Hamster;
import com.beldavan.penguinlife.screens.home.HomeScreen;
import com.beldavan.penguinlife.screens.minigame.MinigameScreen;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.LevelDao;
import com.beldavan.penguinlife.sqlite.LevelDto;
import com.beldavan.penguinlife.sqlite.TableDto;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;
import com.beldavan.rewardad.GameFeatAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * ゲーム本体の Activity. 全画面の GLSurfaceView に自分をレンダラとして描く.
 * 画面の切替・入力・音のエンジン部分と, ユーザーデータ・課金・広告・ダイアログのゲーム部分を持つ.
 */
public abstract class GLGame extends Activity implements GLSurfaceView.Renderer {

	// 設定キー
	private static final String KEY_AD_FREE = "com.beldavan.utility.adfree";
	private static final String KEY_ESA_ID = "hamsierlife_esaid";
	private static final String KEY_LAST_MINIGAME = "com.beldavan.loginbonus.lastminigame";
	/**
	 * 30 × 60 × 1000 = 1,800,000 ms; the product fits in an int before it is widened to long.
	 */
	private static final long MINIGAME_INTERVAL = 1000 * 60 * 30;	// ミニゲームの間隔 30分
	private static final int DEFAULT_ESA_ID = 101;

	// 広告ユニットID
	private static final String AD_UNIT_BANNER = "ca-app-pub-0000000000000000/0000000001";
	private static final String AD_UNIT_RECTANGLE = "ca-app-pub-0000000000000000/0000000002";
	private static final String AD_UNIT_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000003";

	// 共有テキスト
	private static final String URL_MARKET_PENGUIN = "market://details?id=com.beldavan.penguinlife";
	private static final String URL_MARKET_HAMSTER = "market://details?id=com.beldavan.hamsterlife";
	private static final String URL_LINE_TEXT = "line://msg/text/";

	// 課金アイテムの量 (パックのレベル順)
	private static final String[] PID_COINS = { BillingManager.PID_COINS_LV1, BillingManager.PID_COINS_LV2,
			BillingManager.PID_COINS_LV3, BillingManager.PID_COINS_LV4, BillingManager.PID_COINS_LV5,
			BillingManager.PID_COINS_LV6, BillingManager.PID_COINS_LV7 };
	/**
	 * Each amount sits at the same index as its product id above. addItem finds the index in one
	 * array and reads the other, so both arrays must keep the same order and length.
	 */
	private static final int[] COIN_PACKS = { 1000, 3000, 6000, 12000, 25000, 50000, 100000 };
	private static final String[] PID_CASH = { BillingManager.PID_CASH_LV1, BillingManager.PID_CASH_LV2,
			BillingManager.PID_CASH_LV3, BillingManager.PID_CASH_LV4, BillingManager.PID_CASH_LV5 };
	private static final int[] CASH_PACKS = { 10, 30, 60, 120, 250 };
	private static final String[] PID_TICKETS = { BillingManager.PID_CHICKETS_LV1, BillingManager.PID_CHICKETS_LV2,
			BillingManager.PID_CHICKETS_LV3, BillingManager.PID_CHICKETS_LV4, BillingManager.PID_CHICKETS_LV5,
			BillingManager.PID_CHICKETS_LV6 };
	private static final int[] TICKET_PACKS = { 1, 3, 5, 10, 20, 50 };

	// エンジン
	public GLSurfaceView glView;
	GLGraphics glGraphics;
	Input input;
	Audio audio;
	Screen screen;
	/**
	 * True while the current screen has been resumed and not yet paused. It lets onResume, onPause
	 * and setStartScreen skip repeated calls, and it makes onDrawFrame skip frames while paused.
	 */
	boolean screenResumed = false;
	/**
	 * Uptime in ms of the last frame. It is reset whenever a screen resumes, so paused or loading
	 * time is not counted as one long frame.
	 */
	long startTime;
	/**
	 * Held by the GL thread for a whole frame; runLocked and the screen-changing methods take it,
	 * so their work never overlaps update or present.
	 */
	final Object stateLock = new Object();
	/**
	 * Guarded by its own lock, so any thread can enqueue without waiting for a frame that holds
	 * stateLock.
	 */
	private final List<Runnable> glQueue = new ArrayList<Runnable>();
	private FrameLayout rootLayout;
	/**
	 * Null whenever no banner is attached; it is only touched on the UI thread through
	 * Util.handler.
	 */
	private View adBanner;

	// ゲームデータ
	public UserDto currentUser;
	public LevelDto nextLevel;
	public List userItemList;
	public List userHamsterList;
	public int currentCageId;
	public UserItemDto currentFood;
	public int currentFoodId;
	public boolean isAdFree;
	public View adViewRect;
	public BillingManager billingManager;
	public static MyIncentiveDialog homeIncentiveManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Util.applicationContext = getApplicationContext();
		Util.currentActivity = this;
		// Static helpers such as addCoin and saveUser reach this activity through
		// Util.currentActivity, and other threads post to the UI thread through Util.handler.
		Util.handler = new Handler(Looper.getMainLooper());

		glView = new GLSurfaceView(this);
		// setRenderer starts the GL thread, which calls onSurfaceCreated, then onSurfaceChanged,
		// then onDrawFrame continuously.
		glView.setRenderer(this);
		rootLayout = new FrameLayout(this);
		rootLayout.addView(glView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);

		glGraphics = new GLGraphics(glView);
		input = new Input(glView);
		audio = new Audio(this);

		Util.initLoadingDialog();
		Util.initAnalytics("HamsterLife", "PenguinLife");
		// 広告フラグはサーバーから (通信するので別スレッド)
		new Thread(new Runnable() {
			public void run() {
				Util.setAdOpenFlg();
			}
		}).start();

		// The preferences file and the key share one name; addItem writes true there after an
		// ad-free purchase.
		isAdFree = getSharedPreferences(KEY_AD_FREE, MODE_PRIVATE).getBoolean(KEY_AD_FREE, false);
		loadUserData();

		billingManager = new BillingManager(this);
		homeIncentiveManager = new MyIncentiveDialog(this);
		// 矩形広告は日本の終了ダイアログだけ (HamsterLifeActivity.openAppExitDialog)
		if (!isAdFree && "JP".equalsIgnoreCase(Util.getCountryCode())) {
			adViewRect = MediationAdManager.getNewAdView(this, MediationAdManager.AdType.rectangle, AD_UNIT_RECTANGLE);
		}
	}

	// ユーザー・アイテム・ペンギンを読み込む
	private void loadUserData() {
		Util.initDB();
		currentUser = Util.getDatabaseAdapter().loadUser(Util.getDeviceId());
		// Copies into new lists, so later additions, such as those in addHamsterChild, change only
		// this activity's list.
		userItemList = new ArrayList<UserItemDto>(Util.getDatabaseAdapter().loadUserItemList());
		userHamsterList = new ArrayList<UserHamsterDto>(Util.getDatabaseAdapter().loadUserHamsterList());
		Util.termDB();

		// Example: a user at level 3 gets level 4 here.
		nextLevel = LevelDao.loadLevelById(currentUser.getUserCurrentLevel() + 1);
		currentCageId = 1;

		// 選択中のエサ
		currentFoodId = getSharedPreferences(KEY_ESA_ID, MODE_PRIVATE).getInt(KEY_ESA_ID, DEFAULT_ESA_ID);
		// Null when the user owns no row for the saved food id.
		currentFood = findUserItem(currentFoodId);
	}

	/** そのアイテムを持っていれば最初の行 (エサならその在庫の行), なければ null */
	public UserItemDto findUserItem(int itemId) {
		for (int i = 0; i < userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) userItemList.get(i);
			if (userItem.getItemId() == itemId) {
				return userItem;
			}
		}
		return null;
	}

	// ===================== エンジン =====================

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (stateLock) {
			if (screen == null || !screenResumed) {
				return;
			}
			if (!glQueue.isEmpty()) {
				// Tasks are copied and the queue cleared under its lock, then run outside it, so a
				// task may itself call runOnGLThread; anything it adds runs in the next frame.
				List<Runnable> tasks;
				synchronized (glQueue) {
					tasks = new ArrayList<Runnable>(glQueue);
					glQueue.clear();
				}
				for (Runnable task : tasks) {
					task.run();
				}
			}

			long now = SystemClock.uptimeMillis();
			// Example: 16 ms since the last frame gives a deltaTime of 0.016.
			float deltaTime = (now - startTime) / 1000.0f;
			startTime = now;

			screen.update(deltaTime);
			screen.present(deltaTime);
		}
	}

	/** UI スレッドの DB 処理などを, 描画スレッドのフレームの合間に実行する */
	public void runLocked(Runnable r) {
		// Blocks the caller until the current frame ends. Java locks are reentrant, so code
		// already inside a frame on the GL thread runs at once.
		synchronized (stateLock) {
			r.run();
		}
	}

	/** 次のフレームの始めに GL スレッドで実行する */
	public void runOnGLThread(Runnable r) {
		// Queued tasks run only while a screen exists and is resumed, because onDrawFrame returns
		// before reaching the queue otherwise.
		synchronized (glQueue) {
			glQueue.add(r);
		}
	}

	/**
	 * onSurfaceCreated でアセット読込後に呼ぶ. 初回は開始画面を作り,
	 * 以降 (GL コンテキスト再生成) は今の画面のテクスチャを読み直す.
	 */
	public void setStartScreen() {
		synchronized (stateLock) {
			if (screen == null) {
				screen = getStartScreen();
			}
			if (screen instanceof GLScreen) {
				((GLScreen) screen).assetsSet();
			}
			if (!screenResumed) {
				screen.resume();
				screenResumed = true;
			}
			// Restarting the clock keeps asset loading time out of the first deltaTime.
			startTime = SystemClock.uptimeMillis();
		}
		Assets.playMusic();
	}

	/** 前の画面を pause・dispose し, 新しい画面を resume する */
	public void setScreen(Screen screen) {
		if (screen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		synchronized (stateLock) {
			// The order is: pause the old screen, dispose it, then resume the new one. All of it
			// happens under stateLock, so no frame sees a half-switched screen.
			if (this.screen != null) {
				this.screen.pause();
				this.screen.dispose();
			}
			screen.resume();
			this.screen = screen;
			screenResumed = true;
		}
		Assets.playMusic();
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public abstract Screen getStartScreen();

	public Input getInput() {
		return input;
	}

	public Audio getAudio() {
		return audio;
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public void onResume() {
		super.onResume();
		synchronized (stateLock) {
			// On first start the screen is still null, so the start screen is resumed in
			// setStartScreen instead.
			if (screen != null && !screenResumed) {
				screen.resume();
				screenResumed = true;
				startTime = SystemClock.uptimeMillis();
			}
		}
		// GLSurfaceView must be told of lifecycle changes; its onResume restarts the GL thread.
		glView.onResume();
		Assets.playMusic();
	}

	@Override
	public void onPause() {
		synchronized (stateLock) {
			// Pausing under stateLock means no frame runs during pause, and onDrawFrame skips
			// frames afterward until the next resume.
			if (screen != null && screenResumed) {
				screen.pause();
				screenResumed = false;
			}
		}
		// The GL context may be lost while the view is paused.
		glView.onPause();
		Assets.pauseMusic();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Assets.disposeMusic();
		billingManager.dispose();
		AppExitDialog.dispose();
		MediationAdManager.cAct = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 課金画面からの戻り
		if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ===================== 画面切替 =====================

	public void setGameScreen(int cageId) {
		currentCageId = cageId;
		// The switch runs as a queued task at the start of the next frame on the GL thread, with
		// currentCageId already set.
		runOnGLThread(new RunnableTextureLoadGame(this));
	}

	public void onHomeButton() {
		HomeScreen.onHomeButtonClick = true;
		// The flag passed is whether AssetsTitle.tx_title is still null.
		runOnGLThread(new RunnableTextureLoadTitle(this, AssetsTitle.tx_title == null));
	}

	/** GL スレッドから呼ばれる. 前回から30分たっていなければ待ち時間を知らせる */
	public void onMinigameButton() {
		long last = getSharedPreferences(KEY_LAST_MINIGAME, MODE_PRIVATE).getLong(KEY_LAST_MINIGAME, 0);
		long diff = System.currentTimeMillis() - last;
		// Example: a last play 10 minutes ago gives a diff of 600,000 ms and shows "20:00" left.
		// With no saved time, last is 0, so the game is allowed.
		if (diff < MINIGAME_INTERVAL) {
			final String rest = UtilRec.getMsBySecond((int) (MINIGAME_INTERVAL - diff));
			// Dialogs must be opened on the UI thread, so the dialog is posted there.
			Util.handler.post(new Runnable() {
				public void run() {
					GameDialogs.openMinigameWaitDialog(GLGame.this, rest);
				}
			});
			return;
		}
		// 今の画面の update の途中なので, 切替は次のフレームの始めに
		runOnGLThread(new Runnable() {
			public void run() {
				setScreen(new MinigameScreen(GLGame.this));
			}
		});
	}

	// ===================== ユーザーデータ =====================

	public UserDto getCurrentUser() {
		return currentUser;
	}

	public LevelDto getNextLevel() {
		return nextLevel;
	}

	public int getOwnerLevel() {
		// 0 when no user is loaded.
		return currentUser != null ? currentUser.getUserCurrentLevel() : 0;
	}

	/** 友達のケージ表示中か (友達のケージを開く機能はない) */
	public boolean GetFriendCage() {
		return false;
	}

	public static void addCoin(int coin) {
		// Requires Util.currentActivity to be a GLGame, as set in onCreate; otherwise the cast
		// throws ClassCastException.
		addCoin(coin, ((GLGame) Util.currentActivity).currentUser);
	}

	public static void addCoin(int coin, UserDto user) {
		// The in-memory value changes at once; the database write may be left to another save, as
		// saveUser shows.
		user.setUserCurrentCoin(user.getUserCurrentCoin() + coin);
		saveUser(user);
	}

	public static void addCash(int cash, UserDto user) {
		user.setUserCurrentCash(user.getUserCurrentCash() + cash);
		saveUser(user);
	}

	public static void addTicket(int ticket, UserDto user) {
		user.setUserCurrentTicket(user.getUserCurrentTicket() + ticket);
		saveUser(user);
	}

	// フレームの合間に保存 (呼び出し元が DB を開いていればゲーム画面の定期保存に任せる)
	private static void saveUser(final UserDto user) {
		((GLGame) Util.currentActivity).runLocked(new Runnable() {
			public void run() {
				if (!Util.isOpenDB()) {
					Util.initDB();
					Util.getDatabaseAdapter().saveUser(user);
					Util.termDB();
				}
			}
		});
	}

	/**
	 * 赤ちゃんペンギンを親と同じケージに追加する. 呼び出し側が DB を開いている間に呼ばれる.
	 */
	public UserHamsterDto addHamsterChild(HamsterDto parentClass, int cageId, int hamsterId) {
		UserHamsterDto child = UserHamsterDto.newPenguin(hamsterId, cageId, Hamster.STATE_CHILD);
		// The object returned by the save is the one added to the list and returned.
		child = Util.getDatabaseAdapter().saveUserHamster(child);
		userHamsterList.add(child);
		AssetsGame.loadHamsterTexture(this, AssetsGame.getTextureIdHamster(hamsterId, Hamster.STATE_CHILD));
		return child;
	}

	/** 課金アイテムを反映する (BillingManager から) */
	public void addItem(String productId, String orderId) {
		int index;
		if (BillingManager.PID_AD_FREE.equals(productId)) {
			// The flag is written to preferences first; then the banner is removed on the UI
			// thread and the screen's ad on the GL thread.
			getSharedPreferences(KEY_AD_FREE, MODE_PRIVATE).edit().putBoolean(KEY_AD_FREE, true).commit();
			isAdFree = true;
			removeAsterAd();
			runOnGLThread(new Runnable() {
				public void run() {
					if (screen instanceof GLScreen) {
						((GLScreen) screen).removeAd();
					}
				}
			});
		} else if ((index = Arrays.asList(PID_COINS).indexOf(productId)) >= 0) {
			// Example: PID_COINS_LV3 is at index 2, so 6000 coins are added. A product id that
			// matches no branch changes nothing.
			addCoin(COIN_PACKS[index], currentUser);
		} else if ((index = Arrays.asList(PID_CASH).indexOf(productId)) >= 0) {
			addCash(CASH_PACKS[index], currentUser);
		} else if ((index = Arrays.asList(PID_TICKETS).indexOf(productId)) >= 0) {
			addTicket(TICKET_PACKS[index], currentUser);
		} else if (BillingManager.PID_CAGE_NO5.equals(productId)) {
			// Mode 0 is MODE_PRIVATE, and again the file and the key share one name.
			getSharedPreferences("cage_5", 0).edit().putBoolean("cage_5", true).commit();
		} else if (BillingManager.PID_CAGE_NO6.equals(productId)) {
			getSharedPreferences("cage_6", 0).edit().putBoolean("cage_6", true).commit();
		}
	}

	// ===================== ボタン =====================

	public void onSoundButton() {
		// Each press flips the current setting.
		Assets.setSoundEnable(!Assets.soundEnable);
	}

	public void onMusicButton() {
		Assets.setMusicEnable(!Assets.musicEnable);
	}

	private String getShareText() {
		return getString(R.string.app_name) + "\n" + URL_MARKET_PENGUIN;
	}

	public void onShareButton() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getShareText());
		startActivity(intent);
	}

	public void onLineButton() {
		try {
			// URL encoding lets the newline and the store link pass inside the scheme's path; for
			// example, the newline becomes %0A.
			String text = URLEncoder.encode(getShareText(), "UTF-8");
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_LINE_TEXT + text)));
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch is not expected to
			// run.
			e.printStackTrace();
		}
	}

	public void onHamButton() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_MARKET_HAMSTER)));
	}

	public void onHam2Button() {
		GameFeatAdManager.loadBasicDesignVar(this);
	}

	public void onMoreButton() {
		GameFeatAdManager.loadBasicDesignVar(this);
	}

	public void onHelpButton() {
		GameDialogs.openHelpDialog(this);
	}

	public void onCageButton() {
		CageDialog.open(this);
	}

	public void onShopButton() {
		ShopDialog.open(this);
	}

	public void onCollectionButton() {
		CollectionDialog.open(this);
	}

	// ===================== ダイアログ =====================

	public void openSettingDialog() {
		GameDialogs.openSettingDialog(this);
	}

	public void openLoginDialog() {
		GameDialogs.openLoginDialog(this);
	}

	public void openHelpDialog() {
		GameDialogs.openHelpDialog(this);
	}

	public void openRestEsaDialog() {
		GameDialogs.openRestEsaDialog(this);
	}

	public void openShopDialog(int page) {
		ShopDialog.open(this, page);
	}

	public void openLevelUpDialog(int levelCount, int coinCount, int cheezCount) {
		GameDialogs.openLevelUpDialog(this, levelCount, coinCount, cheezCount);
	}

	/** GL スレッドから DB を開いたまま呼ばれる */
	public void openPenguinGetDialog(final int hamsterId) {
		Util.handler.post(new Runnable() {
			public void run() {
				GameDialogs.openPenguinGetDialog(GLGame.this, hamsterId);
			}
		});
	}

	/** GL スレッドから呼ばれる */
	public void openCollectionGetDialog(final int collectionId) {
		Util.handler.post(new Runnable() {
			public void run() {
				GameDialogs.openCollectionGetDialog(GLGame.this, collectionId);
			}
		});
	}

	public void bornBabyDialog(UserHamsterDto child, UserHamsterDto parent) {
		GameDialogs.bornBabyDialog(this, child, parent);
	}

	public void openMiniEndDialog(TableDto item, MinigameScreen screen) {
		GameDialogs.openMiniEndDialog(this, item, screen);
	}

	public void openTakaraGetDialog(int collectionId) {
		GameDialogs.openTakaraGetDialog(this, collectionId);
	}

	// ===================== 広告 =====================

	public void setAsterAd() {
		setBanner();
	}

	public void setAsterAd2() {
		setBanner();
	}

	public void setAsterAd3() {
		setBanner();
	}

	// 広告なしでなければ画面下にバナーを一つ重ねる
	private void setBanner() {
		Util.handler.post(new Runnable() {
			public void run() {
				// The check runs on the UI thread when the post executes, so repeated calls add at
				// most one banner, and a purchase made in the meantime still prevents it.
				if (adBanner != null || isAdFree) {
					return;
				}
				adBanner = MediationAdManager.getNewAdView(GLGame.this, MediationAdManager.AdType.bunner, AD_UNIT_BANNER);
				// The banner fills the width and sits at the bottom, over the GL view that was
				// added first to rootLayout.
				rootLayout.addView(adBanner, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			}
		});
	}

	public void removeAsterAd() {
		Util.handler.post(new Runnable() {
			public void run() {
				// Does nothing when no banner is attached.
				if (adBanner != null) {
					rootLayout.removeView(adBanner);
					adBanner = null;
				}
			}
		});
	}

	/** インタースティシャル広告 (サーバーのフラグが立っている時だけ) */
	public static void loadInterstitialAdManager() {
		if (Util.admobInFlg) {
			final InterstitialAd interstitialAd = new InterstitialAd(Util.currentActivity);
			interstitialAd.setAdUnitId(AD_UNIT_INTERSTITIAL);
			// 読み込めたら表示する
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
			// If loading fails, onAdLoaded is never called and nothing is shown.
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
