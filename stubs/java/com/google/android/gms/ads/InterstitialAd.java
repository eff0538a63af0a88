// Stand-in: AdMob interstitial (com.google.android.gms.ads.InterstitialAd). Loads at once with no network and tells its
// AdListener; show() logs and shows a toast "Interstitial ad" in place of the full-screen ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private final Context context;
	private String adUnitId;
	private boolean loaded = false;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Tells the listener before loadAd returns; AdMob tells it later.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd unit=" + adUnitId);
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void show() {
		if (!loaded) {
			Log.i(TAG, "show: not loaded");
			return;
		}
		loaded = false;
		Log.i(TAG, "show unit=" + adUnitId);
		Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
	}
}
