/*
 * Shows full-screen ads by registering a spot with the SDK and attaching a listener that maps SDK
 * events to the base class's load, show and close callbacks. All state is static and shared by
 * every instance. _initialize guards registration, _spotId is the spot that showCustom shows,
 * _isReady records that an ad became ready, and _isCalled gates the load success report. A load
 * sets _isCalled, and the overridden onLoadSuccess lets through only the first success after that.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class iMobileInterstitial extends AdInterstitialBase {

	private static boolean	 _initialize	= true;
	private static String    _spotId;
	private static boolean   _isReady 		= false;
	private static boolean   _isCalled 		= false;

	@Override
	protected void loadCustom() {
		Log.i("iMobileInterstitial.loadCustom", "iMobileInterstitial.loadCustom");
		String[] params = getParamsToArray();
		// At least three params are needed: publisher id, media id and spot id, in that order. Any
		// missing or empty value reports onLoadFailure.
		if (params != null && params.length > 2) {
			if (UnityPlayer.currentActivity != null) {
				String publisherID = params[0];
				if (publisherID != null && publisherID.length() != 0) {
					
					String mediaId = params[1];
					if (mediaId != null && mediaId.length() != 0) {
						
						// This is stored before it is checked, so even an empty spot id replaces
						// the one showCustom uses.
						_spotId = params[2];
						if (_spotId != null && _spotId.length() != 0) {
							
							_isCalled = true;
							
							try {
								
								// Registration and start happen only for the first valid spot. A
								// later load with another spot id only sets a listener for that
								// spot.
								if (_initialize)
								{
									_initialize = false;
									
									ImobileSdkAd.registerSpotFullScreen(UnityPlayer.currentActivity, publisherID ,mediaId, _spotId);
									ImobileSdkAd.start(_spotId);
								}

								ImobileSdkAd.setImobileSdkAdListener(_spotId, new ImobileSdkAdListener() {
									
									@Override
									public void onAdReadyCompleted() {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onAdReadyCompleted", "iMobileInterstitial.ImobileSdkAdListener.onAdReadyCompleted");
										_isReady = true;
										onLoadSuccess();
									}
									
									@Override
									public void onAdShowCompleted() {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onAdShowCompleted", "iMobileInterstitial.ImobileSdkAdListener.onAdShowCompleted");
										onShowSuccess();
									}
									
									@Override
									public void onAdCliclkCompleted() {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onAdCliclkCompleted", "iMobileInterstitial.ImobileSdkAdListener.onAdCliclkCompleted");
									}
									
									@Override
									public void onAdCloseCompleted() {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onAdCloseCompleted", "iMobileInterstitial.ImobileSdkAdListener.onAdCloseCompleted");
										onCloseStart();
										onCloseSuccess();
									}
									
									@Override
									public void onFailed(FailNotificationReason reason) {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onFailed", "iMobileInterstitial.ImobileSdkAdListener.onFailed");
										
										// SDK failures go to onLoadFailure, which the _isCalled
										// override does not gate.
										onLoadFailure();
									}

									@Override
									public void onDismissAdScreen() {
										Log.i("iMobileInterstitial.ImobileSdkAdListener.onDismissAdScreen", "iMobileInterstitial.ImobileSdkAdListener.onDismissAdScreen");
										onCloseSuccess();
									}
								});

								// Covers an ad that became ready during an earlier load. With
								// _isCalled just set, this success goes through, and a later ready
								// callback is then dropped by the _isCalled check.
								if (_isReady) {
									onLoadSuccess();
								}
							}
							catch (Exception e) {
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
			else {
				onLoadFailure();
			}
		}
		else {
			onLoadFailure();
		}
	}

	@Override
	public void onLoadSuccess() {
		if (_isCalled) {
			_isCalled = false;
			super.onLoadSuccess();
 		}
	}

	@Override
	protected void showCustom() {
		Log.i("iMobileInterstitial.showCustom", "iMobileInterstitial.showCustom");
		try {
			// Cleared before showing, so a later load waits for a new ready callback instead of
			// reporting the ad that was just shown.
			_isReady = false;
			ImobileSdkAd.showAd(UnityPlayer.currentActivity, _spotId);
		}
		catch (Exception e) {
			e.printStackTrace();
			onShowFailure();
		}
	}
}
