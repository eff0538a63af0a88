/*
 * Loads an interstitial by creating one SDK interstitial object on the first valid load and
 * mapping its numeric state callback to the base class's show and close events. Load reports start
 * and success straight away. showCustom triggers the display. After that, state 0 reports show
 * start and success, and state 2 reports close start and success.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import jp.co.voyagegroup.android.fluct.jar.FluctInterstitial;

public class ZucksInterstitial extends AdInterstitialBase {

	private FluctInterstitial			 _fluctInterstitial;
	/**
	 * Guards one-time creation: later loadCustom calls with valid params reuse the first object.
	 */
	private boolean						 _initialize	= true;

	@Override
	protected void loadCustom()
	{
		Log.i("ZucksInterstitial.loadCustom", "ZucksInterstitial.loadCustom");
		String[] params = getParamsToArray();
		// Each missing input (no params, no activity, an empty media id) ends in onLoadFailure.
		if (params != null && params.length > 0) {
			if (UnityPlayer.currentActivity != null) {
				String mediaId = params[0];
				if (mediaId != null && mediaId.length() != 0) {
					
					try {
						// Only the first valid call creates the object and sets the callback. A
						// later call with a different media id keeps using the first object.
						if (_initialize) {
							_initialize = false;
							
							_fluctInterstitial = new FluctInterstitial(UnityPlayer.currentActivity, mediaId);

							_fluctInterstitial.setFluctInterstitialCallback(new FluctInterstitial.FluctInterstitialCallback() {
								@Override
								public void onReceiveAdInfo(int state) {
									Log.i("FluctInterstitial.setFluctInterstitialCallback.onReceiveAdInfo : " + state , "Interstitial.setFluctInterstitialCallback.onReceiveAdInfo : " + state);
									
									switch(state){
									case 0 : //広告受信
									{
										onShowStart();
										onShowSuccess();
									}
										break;
									case 1 : //広告受信なし
										break;
									case 2 : //	広告クローズ
									{
										onCloseStart();
										onCloseSuccess();
									}
										break;
									// Any state other than 0, 1 or 2 asks the SDK to show the ad
									// again.
									default :
										_fluctInterstitial.showIntersitialAd();
									}
								}
							});
						}

						// Reached on every valid call, so a repeat load reports success without
						// making a new request.
						onLoadStart();
						onLoadSuccess();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						onLoadFailure();
					}
				}
				else {
					onLoadFailure();
				}
			}
			else {
				onLoadFailure();
			}
		}
		else {
			onLoadFailure();
		}

	}

	@Override
	protected void showCustom()
	{
		if (_fluctInterstitial != null) {
			_fluctInterstitial.showIntersitialAd();
		}
	}
}
