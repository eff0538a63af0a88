/*
 * Adapts the interstitial SDK to the mediation custom-event interface. requestInterstitialAd reads
 * a MediaId entry from the server parameter string, creates the interstitial and reports a
 * received ad at once. showInterstitial displays it. The state callback turns state 2 into a
 * dismissed screen and unknown states into a failure; states 0 and 1 are ignored.
 */
package com.beldavan.ad;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

import jp.co.voyagegroup.android.fluct.jar.FluctInterstitial;

public class ZucksMediation implements CustomEventInterstitial {

	/**
	 * These are the keys looked up in the parsed server parameter map; Key.MediaId.name() is the
	 * literal "MediaId".
	 */
	public enum Key {

		MediaId,
	}
	private CustomEventInterstitialListener _listener;
	private FluctInterstitial			 	_fluctInterstitial;
	
	@Override
	public void destroy()
	{
	}
	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest request, Object customEventExtra) {
		
		_listener = listener;
		
		try {
			Map<String, String> map = AdUtility.stringToMap(serverParameter);
			if (map == null) {
				_listener.onFailedToReceiveAd();
			}
			else {

				String mediaId = map.get(Key.MediaId.name());
				if (mediaId != null && mediaId.length() != 0) {


					_fluctInterstitial = new FluctInterstitial(activity, mediaId);

					_fluctInterstitial.setFluctInterstitialCallback(new FluctInterstitial.FluctInterstitialCallback() {
						@Override
						public void onReceiveAdInfo(int state) {
							switch(state){
							case 0 : //広告受信
							case 1 : //広告受信なし
								break;
							case 2 : //	広告クローズ
								_listener.onDismissScreen();
								break;
							default :
								_listener.onFailedToReceiveAd();
							}
						}
					});
					// Success is reported as soon as the object exists, not when the SDK sends
					// state 0.
					_listener.onReceivedAd();

				} else {
					_listener.onFailedToReceiveAd();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showInterstitial() {
		// With no interstitial created, the listener receives onDismissScreen and nothing is
		// displayed.
		if (_fluctInterstitial == null) {
			if (_listener != null) {
				_listener.onDismissScreen();
			}
		}
		else {
			_fluctInterstitial.showIntersitialAd();
		}
	}
}
