/*
 * Adapts the full-screen ad SDK to the mediation custom-event interface. requestInterstitialAd
 * parses PublisherID, MediaId and SpotId, keeps the activity and spot for showInterstitial, and
 * stores the caller's listener in a static field. The first valid request registers and starts the
 * spot with an SDK listener. That listener forwards ready, failure, close and dismiss events to
 * whichever listener is current, and the last three also clear it. The static isReady flag lets a
 * later request report a ready ad at once.
 */
package com.beldavan.ad;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class iMobileMediation implements CustomEventInterstitial {

	public enum Key{
		PublisherID,
		MediaId,
		SpotId,
	}

	/**
	 * isRegister is static, so registration happens once per process. Because the listener field
	 * is static too, SDK callbacks reach the listener of the most recent request.
	 */
	private static boolean isRegister = false;
	private Activity activity;
	private String spotId;
	private static boolean isReady = false;
	private static CustomEventInterstitialListener listener;

	@Override
	public void destroy() {
	}

	@Override
	public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest request, Object customEventExtra) {
		try {
			Map<String, String> map = AdUtility.stringToMap(serverParameter);
			if (map == null) {
				listener.onFailedToReceiveAd();
			} else {
				String publisherID = map.get(Key.PublisherID.name());
				if (publisherID != null && publisherID.length() != 0) {

					String mediaId = map.get(Key.MediaId.name());
					if (mediaId != null && mediaId.length() != 0) {

						final String spotId = map.get(Key.SpotId.name());
						if (spotId != null && spotId.length() != 0) 
						{
							this.activity = activity;
							this.spotId = spotId;
							iMobileMediation.listener = listener;

							// Later requests with a different spot id still store it for
							// showInterstitial, but that spot is never registered or started.
							if (!isRegister) {
								isRegister = true;
								ImobileSdkAd.registerSpotFullScreen(activity, publisherID, mediaId, spotId);
								ImobileSdkAd.setImobileSdkAdListener(spotId, new ImobileSdkAdListener() {
									
									@Override
									public void onAdReadyCompleted() {
										isReady = true;
										if (iMobileMediation.listener != null) {
											iMobileMediation.listener.onReceivedAd();
										}
									}

									@Override
									public void onAdShowCompleted() {
									}
									
									@Override
									public void onAdCliclkCompleted() {
									}
									
									@Override
									public void onAdCloseCompleted() {
										if (iMobileMediation.listener != null) {
											iMobileMediation.listener.onDismissScreen();
											iMobileMediation.listener = null;
										}
									}

									@Override
									public void onFailed(FailNotificationReason reason) {
										// A failure clears readiness, so the next request waits
										// for a new ready event.
										isReady = false;
										if (iMobileMediation.listener != null) {
											iMobileMediation.listener.onFailedToReceiveAd();
											iMobileMediation.listener = null;
										}
									}

									@Override
									public void onDismissAdScreen() {
										if (iMobileMediation.listener != null) {
											iMobileMediation.listener.onDismissScreen();
											iMobileMediation.listener = null;
										}
									}
								});
								ImobileSdkAd.start(spotId);
							}

							// Example: the first request registers and waits. After
							// onAdReadyCompleted sets isReady, a second request skips registration
							// and calls onReceivedAd here straight away.
							if (isReady) {
								if (iMobileMediation.listener != null) {
									iMobileMediation.listener.onReceivedAd();
								}
							}
						} else {
							listener.onFailedToReceiveAd();
						}
					} else {
						listener.onFailedToReceiveAd();
					}
				} else {
					listener.onFailedToReceiveAd();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showInterstitial() {
		try {
			// Reset before showAd, so the next request does not report this shown ad as ready.
			isReady = false;
			ImobileSdkAd.showAd(activity, spotId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
