/*
 * Holds process-wide static state and helpers shared across the app: display and window sizes,
 * device, user and social IDs, country and version info, the database adapter, analytics, a
 * loading dialog and server-supplied ad settings. Most getters cache lazily, with null or -1 as
 * the not-yet-loaded marker. For IDs and versions, private shared preferences hold the persistent
 * copy. applicationContext must be assigned before any of these run, and currentActivity before
 * the dialogs are built. getSocialId and setAdOpenFlg make network calls on the calling thread.
 */
package com.torsaria.android.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.R;
import com.beldavan.penguinlife.sqlite.DatabaseAdapter;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Util {
	
	
	
	/** 各種アナリティクス設定 */
	public static String page = null;
	public static String category = null;
	/**
	 * Created once by initAnalytics and cleared by termAnalytics. checkVer and the rating dialog's
	 * button dereference it directly, so initAnalytics must run before them.
	 */
	public static Analytics analytics = null;
	
	/** 保存用変数	*/
	public static final String KEY_VERSION_NAME = "com.beldavan.android.utility.versionname";
	/**
	 * Filled by checkVer from the package manager; it stays empty if the package lookup fails.
	 */
	public static       String newVersionName = "";
	/**
	 * Filled by checkVer from preferences; it is preVersionName when nothing has been stored yet.
	 */
	public static       String oldVersionName = "";
	
	/** デバッグ用フラグ */
	public static final boolean IS_DEBUG = true;
	
	/**
	 * Most getters here read this, and they throw NullPointerException while it is still null.
	 */
	public static Context applicationContext = null;
    /**
     * Owns the dialogs built here and launches the store intent from the rating dialog.
     */
    public static Activity currentActivity = null;
    
    /**
     * RunnableTextureLoadGame posts the loading-dialog start and end calls through this handler.
     */
    public static Handler handler = null;
    
    // 基準画面サイズ
  	public static final float DEFAULT_WIDTH = 480.0f;
  	/**
  	 * Reference portrait size. setWindowSize keeps the window at this 480:800 aspect ratio.
  	 */
  	public static final float DEFAULT_HEIGHT = 800.0f;

  	public static LayoutInflater inflater = null;
  	private static Display display = null;

  	/**
  	 * -1 means not yet read. The getters fill these once and do not re-read them while they hold a
  	 * value.
  	 */
  	public static float displayWidth = -1;
  	public static float displayHeight = -1;
  	public static float windowWidth = -1;
  	public static float windowHeight = -1;
  	
    /**
     * Once this is set, even to "", the telephony service is not asked again.
     */
    private static String deviceId = null;
  	private static String userId = null;
    
  	/**
  	 * -1 marks an unknown social ID, both in memory and as the preference default.
  	 */
  	private static int socialId = -1;
  	private static String socialId2 = null;
    private static String countryCode = null;
  	
  	/** アプリ名保存用リソース */
  	public static String appName = null;
  	public static String appCode = null;
  	
  	/** アプリバージョン保存用変数	*/
    public static String versionName = null;
    /**
     * Default for a missing stored version. checkVer treats it as a first install.
     */
    public static final String preVersionName = "0.0.0";
  	
    /** 日付フォーマット保存用変数	*/
    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat dateFormat2 = null;

	/**	SQLite保存用変数	*/
	private static DatabaseAdapter dbAdapter = null;
  	
	/** ローディング用ダイアログ保存用変数	*/
	public static loadingDialog loadingDialog;
	
    /** AdMob広告取得URL設定　　*/
    public static final String URL_PREFIX = "https://203.0.113.20:8080/hamsterlifeweb/";
    /**
     * Endpoint queried by setAdOpenFlg.
     */
    public static final String URL_POST_LOAD_ADMOB_FLG = URL_PREFIX + "loadAdmobFlg2.rs";
    
    /** ユーザーID保存キー	*/
    private static final String KEY_USER_ID = "com.beldavan.utillity.userid";

    /** AdMob flgセット用変数　*/
	public static boolean admobInFlg = false;
    /**
     * These keep their defaults until setAdOpenFlg overwrites them from the server reply.
     */
    public static boolean astrkInFlg = false;
    public static int asterFlg1 = 0;
    public static int asterFlg2 = 0;
    public static int asterFlg3 = 0;
    public static int astrAd1Sk = 100;
    public static int astrAd2Sk = 100;
    
    /** ネーティブ */
    public static boolean webFlg = false;
    public static int webSize = 0;
    public static int webLink = 0;
    public static int webBack = 0;
    public static String webUrl = "";

    /**
     * The default display is fetched from the window service on the first call and reused
     * afterwards.
     */
    public static Display getDisplay() {
		if (display == null) {
			display =
				((WindowManager)(applicationContext.getSystemService(Context.WINDOW_SERVICE)))
				.getDefaultDisplay();
		}
		return display;
	}

	public static float getDisplayWidth() {
		if (displayWidth == -1) {
			displayWidth = getDisplay().getWidth();
		}
		return displayWidth;
	}

	public static float getDisplayHeight() {
		if (displayHeight == -1) {
			displayHeight = getDisplay().getHeight();
		}
		return displayHeight;
	}

	/**
	 * Computed through setWindowSize, which fills both window fields together.
	 */
	public static float getWindowWidth() {
		if (windowWidth == -1) {
			setWindowSize();
		}
		return windowWidth;
	}

	public static float getWindowHeight() {
		if (windowHeight == -1) {
			setWindowSize();
		}
		return windowHeight;
	}

	/**
	 * Finds the largest 480:800 rectangle that fits the display. Height starts at the full display
	 * height and width follows from the ratio; if that width is too wide, width is clamped and
	 * height recomputed. For 800x1280, width is 480*1280/800=768, which fits, so the window is
	 * 768x1280. For 1080x1920, width would be 1152 > 1080, so it becomes 1080 wide and
	 * 800*1080/480=1800 high.
	 */
	public static void setWindowSize() {
		windowHeight = (int)getDisplayHeight();
		windowWidth = DEFAULT_WIDTH * windowHeight / DEFAULT_HEIGHT;
		if (windowWidth > getDisplayWidth()) {
			windowWidth = getDisplayWidth();
			// displayWidth is already filled here because getDisplayWidth ran in the condition
			// above.
			windowHeight = DEFAULT_HEIGHT * displayWidth / DEFAULT_WIDTH;
		}
	}

	/**
	 * Caches the telephony device ID. A null result is replaced by "" so that callers can compare
	 * it with equals.
	 */
	public static String getDeviceId() {
		if (deviceId == null) {
			deviceId = ((TelephonyManager)applicationContext.getSystemService(
					Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * Prefers the device ID. When that is empty, it uses a generated ID kept in private
	 * preferences, so the same install keeps the same ID. "empty" is the preference default that
	 * means nothing has been stored.
	 */
	public static String getUserId() {
		if (userId == null) {
			if (getDeviceId().equals("")) {
				userId = applicationContext.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE)
						.getString(KEY_USER_ID, "empty");
				if (userId.equals("empty")) {
					userId = createUserId();
					applicationContext.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE).edit()
						.putString(KEY_USER_ID, userId).commit();
				}
			} else {
				userId = getDeviceId();
			}
		}
		return userId;
	}

	/**
	 * Appends the current time as 14 digits in yyyyMMddHHmmss form to the app name, joined by "@".
	 */
	public static String createUserId() {
		return applicationContext.getString(R.string.app_name) + "@" + Util.getDatetime14();
	}

	// ソーシャルIDを保存
	private static final String KEY_SOCIAL_ID = "com.beldavan.config.socialid";
	private static final String KEY_SOCIAL_ID2 = "com.beldavan.config.socialid2";
	/**
	 * Uses the in-memory value, then the stored one, and asks the server only if both are -1,
	 * posting the user ID as both device_id and user_pass. On success it stores social_id and also
	 * derives and stores socialId2. Any failure (network, parse or missing key) is swallowed
	 * before socialId changes. -1 is then returned, and the next call retries.
	 */
	public static int getSocialId() {
		
		if (socialId == -1) {
			socialId = applicationContext.getSharedPreferences(KEY_SOCIAL_ID, Context.MODE_PRIVATE)
					.getInt(KEY_SOCIAL_ID, -1);
		}
		
		if (socialId == -1) {
			
			RestWebServiceClient restClient = new RestWebServiceClient(Constants.URL_POST_LOAD_SOCIALID);
			List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("device_id", String.valueOf(Util.getUserId())));
			nameValuePairs.add(new BasicNameValuePair("user_pass", String.valueOf(Util.getUserId())));

			String response;
			JSONObject param;
			try {
		    	response = restClient.webPost("", nameValuePairs);
		    	param = (JSONObject) new JSONTokener(response).nextValue();
		    	
		    	socialId = param.getInt("social_id");
		    	
		    	applicationContext.getSharedPreferences(KEY_SOCIAL_ID, Context.MODE_PRIVATE)
		    		.edit()
		    		.putInt(KEY_SOCIAL_ID, socialId)
		    		.commit();
		    	
		    	// Adding 10000000 pads smaller IDs to eight digits, so 42 becomes "10000042".
		    	String socialIdDigits = String.valueOf(10000000 + socialId);
		    	
		    	Random rand = new Random();
		    	// Builds eight characters. Positions 1, 2 and 4 are random digits from 0 to 8; the
		    	// others are padded-ID digits at indices 6, 4, 7, 3 and 5. For "10000042" those
		    	// digits are 4, 0, 2, 0 and 0, so one possible result is "31470200".
		    	socialId2 = "" + rand.nextInt(9) + rand.nextInt(9)
		    			+ socialIdDigits.charAt(6)
		    			+ rand.nextInt(9)
		    			+ socialIdDigits.charAt(4)
		    			+ socialIdDigits.charAt(7)
		    			+ socialIdDigits.charAt(3)
		    			+ socialIdDigits.charAt(5);
		    	
		    	applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE)
	    		.edit()
	    		.putString(KEY_SOCIAL_ID2, socialId2)
	    		.commit();

		    } catch (Exception e) {
		    	if (IS_DEBUG) {e.printStackTrace();}
		    }
		}
		return socialId;
	}	
	
	/**
	 * Uses the in-memory value, then the stored one. If neither exists, it derives the value from
	 * getSocialId with the same digit pattern and stores it. Because each derivation draws new
	 * random digits, the stored copy is what keeps the value stable.
	 */
	public static String getSocialId2() {
		if (socialId2 == null) {
			socialId2 = applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE)
					.getString(KEY_SOCIAL_ID2, null);
		}
		
		if (socialId2 == null){
			int socialId = getSocialId();
			// -1 means no social ID could be obtained, so nothing is derived and null is returned.
			// The next call tries again.
			if(socialId != -1) {
				String socialIdDigits = String.valueOf(10000000 + socialId);
				Random rand = new Random();
				socialId2 = "" + rand.nextInt(9) + rand.nextInt(9)
				  + socialIdDigits.charAt(6)
				  + rand.nextInt(9)
				  + socialIdDigits.charAt(4)
				  + socialIdDigits.charAt(7)
				  + socialIdDigits.charAt(3)
				  + socialIdDigits.charAt(5);
				 
				 applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE)
				 .edit()
				 .putString(KEY_SOCIAL_ID2, socialId2)
				 .commit();
			}else{
				socialId2 = null;
			}
		}
		return socialId2;
	}
	
	/**
	 * Takes the country from the resource configuration's locale and caches it; an empty string
	 * stands for none.
	 */
	public static String getCountryCode() {
		if (countryCode == null) {
			countryCode = applicationContext.getResources()
				.getConfiguration().locale.getCountry();
		}
		if (countryCode == null) {
			countryCode = "";
		}
		return countryCode;
	}

    /**
     * Built on the first call with a fixed Japanese locale and reused afterwards. getDatetime14
     * formats with it.
     */
    public static SimpleDateFormat getSimpleDateFormat14() {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
		}
		return dateFormat;
	}
    
    public static SimpleDateFormat getSimpleDateFormat8() {
		if (dateFormat2 == null) {
			dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
		}
		return dateFormat2;
	}
    
	public static String getDatetime14() {
		return Util.getSimpleDateFormat14().format(new Date());
	}

	public static String getAppName() {
		if (appName == null) {
			appName = applicationContext.getString(R.string.app_name);
		}
		return appName;
	}
	
	public static String getAppCode() {
		if (appCode == null) {
			appCode = applicationContext.getString(R.string.app_code);
		}
		return appCode;
	}
	
	/**
	 * Cached package version name, or "Unknown" if the package lookup fails.
	 */
	public static String getVersionName() {
	    if (versionName == null) {
	        try {
	            versionName = applicationContext.getPackageManager()
	                .getPackageInfo(applicationContext.getPackageName(),
                            PackageManager.GET_META_DATA).versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            versionName = "Unknown";
	        }
	    }
	    return versionName;
	}

	/**
	 * Opens the adapter only once. Later calls keep the existing adapter until termDB clears it.
	 */
	public static void initDB() {
	    if (dbAdapter == null) {
	        dbAdapter = new DatabaseAdapter(applicationContext).open();
	    }
	}	
	
	/**
	 * Null before initDB and again after termDB.
	 */
	public static DatabaseAdapter getDatabaseAdapter() {
	    return dbAdapter;
	}	

	public static void resumeDB() {
	}

	public static void pauseDB() {
	}

	/**
	 * Must follow initDB, because it dereferences the adapter. Clearing it lets initDB open a
	 * fresh one.
	 */
	public static void termDB() {
	    dbAdapter.close();
	    dbAdapter = null;
	}

	/**
	 * Reports only whether an adapter object is held, not the database's own open state.
	 */
	public static boolean isOpenDB() {
		if (dbAdapter != null) return true;
		return false;
	}

	public static boolean sendUserPoint(UserDto user) {
		return false;
	}


	
	/**
	 * Creates the wrapper only once, starting the tracker with the application context. Page and
	 * category are replaced on every call.
	 */
	public static void initAnalytics(String page_st, String category_st){
		
		if(analytics == null){
			analytics = new Analytics(GoogleAnalyticsTracker.getInstance(), applicationContext);
		}
	
		page = page_st;
		category = category_st;
	}
	
	/**
	 * Clears the wrapper and labels; initAnalytics must run again before any tracking.
	 */
	public static void termAnalytics(){
		analytics = null;
		page = null;
		category = null;
	}

	/**
	 * Compares the stored version with the installed one. On any difference it sends events and
	 * stores the new version, so the events fire once per change. A stored value still equal to
	 * preVersionName counts as a new install; anything else is an update labelled old_to_new. Both
	 * cases also send an Install event.
	 */
	public static void checkVer(){
	
		oldVersionName = applicationContext
				.getSharedPreferences(KEY_VERSION_NAME, Context.MODE_PRIVATE)
				.getString(KEY_VERSION_NAME, preVersionName);
		// Reset so that a failed lookup below leaves an empty name rather than the previous call's
		// value.
		newVersionName = "";

		try {
			newVersionName = applicationContext.getPackageManager()
				.getPackageInfo(applicationContext.getPackageName(), 
				PackageManager.GET_META_DATA)
				.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
				
		if (!newVersionName.equals(oldVersionName)) {
			
			if (oldVersionName.equals(preVersionName)) {				
				analytics.trackEvent("Download", "New Install", "" + newVersionName, 1);
			} else {
				analytics.trackEvent("Download", "Update", oldVersionName + "_to_" + newVersionName, 1);
			}			
			analytics.trackEvent("Download", "Install", "" + newVersionName, 1);
			
			// 現在のバージョン名を保存
			applicationContext.getSharedPreferences(KEY_VERSION_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(KEY_VERSION_NAME, newVersionName)
				.commit();
		}
	}
	
	public static String getOldVersionName(){
		return oldVersionName;
	}
	
	public static String getCurrentVersionName(){
		return newVersionName;
	}
	
	/**
	 * Horizontal progress dialog with a watcher thread. start shows the dialog and launches the
	 * thread only while isLoading is true and no thread exists. stop clears isLoading; the thread
	 * then exits its loop within about 50 ms and calls cancel. Construction needs currentActivity
	 * and applicationContext.
	 */
	public static class loadingDialog implements Runnable{
		
		/**
		 * Volatile so that the watcher thread sees the write made by stop.
		 */
		public volatile boolean isLoading = false;
		/**
		 * RunnableTextureLoadGame passes this to AssetsGame.loadGame.
		 */
		public ProgressDialog progressDialog;
		public Thread progressThread;

		
		public loadingDialog(){
			progressDialog = new ProgressDialog(Util.currentActivity);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle(R.string.app_name);
			progressDialog.setMessage(Util.applicationContext.getString(R.string.mssg_nowloading2));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		}
		
		public void start(){
			// Blocks a second show and thread while one is active. isLoading must already be true,
			// which startLoadingDialog ensures.
			if(progressThread == null && isLoading){
				progressDialog.show();
				progressThread = new Thread(this);
				progressThread.start();
			}
		}
		
		public void run() {
			// Polls every 50 ms. An interrupt is printed and the loop carries on.
			while(isLoading){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			cancel();
		}
		
		public void stop(){
			isLoading = false;
		}
		
		/**
		 * Dismisses only if a watcher thread exists, then clears it so that start can run again.
		 * Progress max and value go back to 0 either way.
		 */
		public void cancel(){
			if(progressThread != null){
				progressDialog.dismiss();
				progressThread = null;
			}
			progressDialog.setMax(0);
			progressDialog.setProgress(0);
		}
	}
	
	/**
	 * Must run before startLoadingDialog or endLoadingDialog, which both dereference the field.
	 */
	public static void initLoadingDialog(){
		loadingDialog = new loadingDialog();
	}
	
	/**
	 * isLoading is set before start, because start does nothing while it is false.
	 */
	public static void startLoadingDialog(){
		loadingDialog.isLoading = true;
		loadingDialog.start();
	}
	/**
	 * Only signals the watcher; the dialog closes when the thread next wakes.
	 */
	public static void endLoadingDialog(){
		loadingDialog.stop();
	}
	
	private static final String KEY_ENDDIALOG = "com.beldavan.moemoesweeper2.enddialog";
	
	/**
	 * Shows the rating dialog until its positive button has been pressed once. That click grants
	 * 50 coins, logs an event, stores the flag that stops this method showing the dialog again,
	 * opens the store page and dismisses. Closing the dialog any other way leaves the flag false.
	 */
	public static void openEvaluationDialog(){
		
		if(applicationContext.getSharedPreferences(KEY_ENDDIALOG, Context.MODE_PRIVATE)
				.getBoolean(KEY_ENDDIALOG, false) == false){
		
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Util.currentActivity);

			alertDialogBuilder.setTitle("アイディア募集中!!");
			alertDialogBuilder.setMessage(R.string.mssg_rate);
			alertDialogBuilder.setPositiveButton(
				R.string.lbl_rate,
				new AlertDialog.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						GLGame.addCoin(50);
						
						Util.analytics.trackEvent("ToEvaluation", "click", "HamsterLife", 1);
						
						applicationContext.getSharedPreferences(KEY_ENDDIALOG, Context.MODE_PRIVATE).edit()
							.putBoolean(KEY_ENDDIALOG, true).commit();
						
						Util.currentActivity.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.beldavan.penguinlife")));
	
						dialog.dismiss();
					}
				}
			);
	
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}
	
    /**	admob広告	*/
    public static int admobInpar = 0;
    
    /** 広告広告フラグ */
    public static boolean fgFlg = false;
    public static int fgType = 0;
    public static String fgMssg = "";
    public static String fgUrl = "";

	/** 終了ダイアログフラグ */
	public static boolean endDialogFlg = false;
	public static int endDiplig01 = 0;
	public static int endDiplig02 = 0;

    /** 終了ダイアログアイコン */
    public static int dialogIcon1 = 0;
    public static int dialogIcon2 = 0;
 
    /** 定数 */
	public static final int FALSE = 0;
	public static final int TRUE = 1;
    
	/**
	 * Sends the device ID and country code in a GET request and copies the JSON reply into the ad,
	 * promotion and end-dialog fields. Fields are assigned in order, and any exception is only
	 * printed. A missing key or a wrong type stops at that key: earlier fields keep their new
	 * values and later ones keep their old ones.
	 */
	public static void setAdOpenFlg(){
	    
		RestWebServiceClient restClient = new RestWebServiceClient(URL_POST_LOAD_ADMOB_FLG);
		Map <String, String> params = new HashMap <String, String>();
		params.put("device_id", String.valueOf(Util.getDeviceId()));
		params.put("country_code", String.valueOf(Util.getCountryCode()));
		
		String response;
		JSONObject param;
		try {
			response = restClient.webGet("", params);
			param = (JSONObject) new JSONTokener(response).nextValue();
			admobInFlg = param.getBoolean("admob_interstitial_flg");
			astrkInFlg = param.getBoolean("astr_flg");
			asterFlg1 = param.getInt("astr_ad1_no");
			asterFlg2 = param.getInt("astr_ad2_no");
			astrAd1Sk = param.getInt("astr_ad1_sk");
			astrAd2Sk = param.getInt("astr_ad2_sk");
			fgFlg = param.getBoolean("gf_flg");
			fgType = param.getInt("gf_type");
			fgMssg = param.getString("gf_mssg");
			fgMssg = new String(fgMssg.getBytes("UTF-8"), "UTF-8");
			fgUrl = param.getString("gf_url");
			endDialogFlg = param.getBoolean("end_sd_flg");
			endDiplig01 = param.getInt("end_sd_admob");
			endDiplig02 = param.getInt("end_sd_metaps");
			dialogIcon1 = param.getInt("dialog_icon1");
			dialogIcon2 = param.getInt("dialog_icon2");
			admobInpar = param.getInt("admob_interstitial_per");

		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
