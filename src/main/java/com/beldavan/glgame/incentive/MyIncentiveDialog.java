/*
 * Shows a server-configured reward dialog. open records the display type and starts a worker
 * thread, which fetches ad parameters, filters them against counters kept in SharedPreferences,
 * loads an icon image, and posts dialog creation through Util.handler. All state lives in static
 * fields, so every instance shares the last loaded ad and the loading flags. The positive button
 * grants a reward to the current user and opens the ad's URL. Display counts, click flags, launch
 * counts and the last show time are persisted so later checks can throttle the dialog.
 */
package com.beldavan.glgame.incentive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.Assets;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyIncentiveDialog {

	// ***************************************
	// Field
	// ***************************************
	private static final String TAG = "MyIncentiveDialog";
	public static final int DISP_APP_START = 1;
	public static final int DISP_GAME_START = 2;
	public static final int DISP_GAME_END = 3;
	public static final int DISP_APP_END = 4;
	/**
	 * Written by the worker thread; isLoading stays true from the reset until the worker finishes,
	 * whether or not a dialog is shown.
	 */
	public static boolean isReady = false;
	public static boolean isLoading = false; 
	public static IncentiveParamsDto adParams = null;
	public static Drawable adBitmapDrawable = null;
	public static int dispType;
	/**
	 * Set by each constructor call and used by setReward to reach the current user.
	 */
	private static GLGame gLGame;
	private static IncLoadThread mIncenThread;
	
	public static final String KEY_CLICK_FLG_="key_click_flg_";
	public static final String KEY_DISP_COUNT_="key_disp_con_";
	public static final String KEY_ACT_COUNT="key_act_count";
	public static final String KEY_LAST_AD_SHOW="key_last_ad_show";

	// ***************************************
	// Method
	// ***************************************

	public MyIncentiveDialog(GLGame gLGame){
		MyIncentiveDialog.gLGame = gLGame;
		// Counts constructions as launches, and that counter drives the count-based interval in
		// checkParams. The preferences file and the key share the same name.
		int actCount = Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE)
				.getInt(KEY_ACT_COUNT, 0);

		Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE)
				.edit()
				.putInt(KEY_ACT_COUNT, actCount+1)
				.commit();

	}

	public void open(int dispType){
		MyIncentiveDialog.dispType = dispType;
		load();
	}
	
	
	private void load(){
		mIncenThread = new IncLoadThread();
		mIncenThread.start();
	}

	private static void init(){
		isLoading = false;
		isReady = false;
		adParams = null;
		adBitmapDrawable = null;
	}

	private void loadAdParams(){
		List<IncentiveParamsDto> list = new ArrayList<IncentiveParamsDto>();
		RestWebServiceClient restClient = new RestWebServiceClient("https://203.0.113.10:8080/hamsterlifeweb/loadIncentiveFlgResource.rs");
		Map<String,String> params = new HashMap<String,String>();
		params.put("device_id",String.valueOf(Util.getDeviceId()));
		params.put("country_code",String.valueOf(Util.getCountryCode()));
		params.put("disp_type", String.valueOf(dispType));

		try {
			String response = restClient.webGet("",params);
			// Expects a JSON object with an incentive_list array; Gson maps each element to an
			// IncentiveParamsDto.
			JSONObject json =(JSONObject)(new JSONTokener(response)).nextValue();
			JSONArray arrayJson = json.getJSONArray("incentive_list"); 
			for(int i=0;i<arrayJson.length();i++){
				JSONObject obj = arrayJson.getJSONObject(i);
			    list.add(new Gson().fromJson(obj.toString(), IncentiveParamsDto.class));
			}
		} catch (Exception e) {
			// Any network or parsing failure leaves adParams null, so checkParams rejects and no
			// dialog opens.
			return;
		}
		// Only the first entry is used; an empty list leaves adParams null.
		for(IncentiveParamsDto dto: list){
			adParams = dto;
			break;
		}
	}

	private boolean checkParams(){
		if(adParams == null){
			return false;
		}else {
			String prefKey = null;
			// クリックフラグと回数を確認
			prefKey = getFlgPrefKey(adParams.getId());
			boolean clickFlg =
						Util.currentActivity
							.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
							.getBoolean(prefKey, false);
			prefKey = getDispCountPrefKey(adParams.getId());
			int dispCount =
					Util.currentActivity
						.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
						.getInt(prefKey, 0);
			//1回のみダイアログ表示で条件に合わない場合
			switch(adParams.getIsOneTimeOnly()){
			case -1://クリック1回限り
				if(clickFlg) return false;
				break;
			case 0://制限なし
				break;
			// Any other value caps displays: with 3, the dialog is refused once three displays are
			// recorded. A negative value other than -1 refuses every time, since the count never
			// drops below 0.
			default://表示回数
				if(dispCount >= adParams.getIsOneTimeOnly()) return false;
				break;
			}

			// Interval types other than 0 and 1 apply no interval check.
			switch(adParams.getIntervalType()){
			case 0://時間単位
				//現在の時間
				long currentTime = System.currentTimeMillis();
				//前回の時間
				long lastTime = Util.currentActivity
					.getSharedPreferences(KEY_LAST_AD_SHOW, Context.MODE_PRIVATE)
					.getLong(KEY_LAST_AD_SHOW, 0);			
				// Whole hours since the last show, truncated, so 119 minutes gives 1. With no
				// stored time, the default of 0 makes the difference huge and a first display
				// passes.
				long timeDiff = ((currentTime-lastTime)/1000)/60/60;
				if(timeDiff < adParams.getIntervalVolume()) return false;
				break;
			case 1://回数単位
				int actCount = Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE)
						.getInt(KEY_ACT_COUNT, 0);
				// A volume of 0 disables this check; with 3, only launch counts that are multiples
				// of 3, such as 3, 6 and 9, pass.
				if(adParams.getIntervalVolume() != 0 &&
						actCount%adParams.getIntervalVolume()!=0)
					return false;
				break;
			}
		}
		return true;
	}

	private void loadAdImages(){
		// Image errors are swallowed; without a stream adBitmapDrawable stays null and the dialog
		// opens without an icon.
		if(adParams != null && adParams.getImageName() != null){
			URL url = null;
			try {
				url = new URL(RestWebServiceClient.serverUrl("https://203.0.113.20/android"+adParams.getImageName()+"?"));
			} catch (MalformedURLException e) {}

			InputStream input = null;
			try {
				input = url.openStream();
			} catch (IOException e) {}
			
			if(input != null) {
				adBitmapDrawable =
					new BitmapDrawable(
					BitmapFactory.decodeStream(input));
				try {
					input.close();
				} catch (IOException e) {}
			}
		}
	}
	
	/**
	 * Title, message and negative button are added only for non-empty text, and the positive label
	 * falls back to OK.
	 */
	private void dialogOpen(){
		if(adParams != null){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Util.currentActivity);

				if(adBitmapDrawable != null){
				alertDialogBuilder.setIcon(adBitmapDrawable);
				}
				if(adParams.getTitle() != null && !adParams.getTitle().equals("")){
				alertDialogBuilder.setTitle(adParams.getTitle());
				}
				if(adParams.getMessage() != null && !adParams.getMessage().equals("")){
				alertDialogBuilder.setMessage(adParams.getMessage());
				}
				String textOK;
				if(adParams.getTextOk() != null && !adParams.getTextOk().equals("")){
					textOK = adParams.getTextOk();
				} else {
					textOK = "OK";
				}
				alertDialogBuilder.setPositiveButton(textOK,
						new DialogInterface.OnClickListener() {
					// Reads the static adParams at tap time, not at build time. The reward and
					// click flag are stored before the URL is opened.
					@Override public void onClick(DialogInterface dialog, int which) {
						Assets.playSound(Assets.se_click_up);
						//報酬を渡す
						setReward(adParams);
						//クリックしたフラグ記録
						String prefKey = getFlgPrefKey(adParams.getId());
						Util.currentActivity
							.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
							.edit()
							.putBoolean(prefKey, true)
							.commit();
						// One fixed URL value is replaced by a store intent for the app's own
						// package; any other URL opens as given.
						if(adParams.getUrl().equals("http://goo.gl/TI5ep")){
							Util.currentActivity.startActivity(
									new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.beldavan.penguinlife")));
						} else {
							Util.currentActivity.startActivity(
									new Intent(Intent.ACTION_VIEW,
									Uri.parse(adParams.getUrl())));
						}

						Util.analytics.trackEvent(TAG, "toGooglePlay",
								"@"+Util.getCountryCode(), 1);
						dialog.dismiss();
					}
				});

				if(adParams.getTextNg() != null && !adParams.getTextNg().equals("")){
					alertDialogBuilder.setNegativeButton(
							adParams.getTextNg(),
							new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							Assets.playSound(Assets.se_click_up);
							dialog.dismiss();
							}
						});
				}

				final AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				// Counting and timestamping follow show, so a display is recorded even when the
				// user closes the dialog without tapping OK.
				String prefKey = getDispCountPrefKey(adParams.getId());
				int dispCount =
						Util.currentActivity
						.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
						.getInt(prefKey, 0);
				Util.currentActivity
				.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
				.edit()
				.putInt(prefKey, dispCount+1)
				.commit();
				//現在の時間を記録
				long currentTime = System.currentTimeMillis();
				Util.currentActivity
				.getSharedPreferences(KEY_LAST_AD_SHOW, Context.MODE_PRIVATE)
				.edit()
				.putLong(KEY_LAST_AD_SHOW, currentTime)
				.commit();
		}
		
	}
	
	private void  setReward(IncentiveParamsDto dto){
		// Zero or negative volumes grant nothing, and types other than 1 to 3 are ignored.
		if(dto.getIncentiveVolume() > 0){
			switch(dto.getIncentiveType()){
			case 1://coin
				GLGame.addCoin(dto.getIncentiveVolume(),gLGame.currentUser);
				break;
			case 2://cash
				GLGame.addCash(dto.getIncentiveVolume(),gLGame.currentUser);
				break;
			case 3://ticket
				GLGame.addTicket(dto.getIncentiveVolume(), gLGame.currentUser);
				break;
			}
		}
	}

	/**
	 * The same string serves as both preferences file name and key; id 7 gives key_click_flg_7.
	 */
	private static String getFlgPrefKey(int id){
		return KEY_CLICK_FLG_+id;
	}

	private static String getDispCountPrefKey(int id){
		return KEY_DISP_COUNT_+id;
	}
	// ***************************************
	// SubClass
	// ***************************************
	private class IncLoadThread extends Thread{
		public void run(){
			// Resets the static fields before loading, so a failed fetch cannot reuse the previous
			// ad.
			init();
			isLoading = true;
			loadAdParams();
			if(checkParams()){
				loadAdImages();
				// Dialog creation is posted through Util.handler instead of running on this
				// worker. isLoading drops to false right after posting, possibly before the dialog
				// appears.
				Util.handler.post(new Runnable() {
					@Override
					public void run() {
						dialogOpen();
					}
				});
			}
			isLoading = false;
		}
	}
}
