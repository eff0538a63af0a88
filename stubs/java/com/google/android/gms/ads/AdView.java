// Stand-in: AdMob banner view (com.google.android.gms.ads.AdView). A plain placeholder view showing "AD" on a
// solid colour at the ad size; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private static final String TAG = "AdView";

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Loads with no check that size and unit id are set; AdMob's AdView throws.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd unit=" + adUnitId + " size=" + adSize + " extras=" + request.networkExtras.size());
		setText("AD " + adSize);
	}
}
