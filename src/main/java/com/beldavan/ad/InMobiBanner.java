/*
 * Creates a banner view on the Unity activity and returns it to the base class, which keeps it in
 * the view field. Loading reports start and success at once, before any ad request. The request
 * itself is made only when showCustom calls loadBanner. closeCustom just drops the reference.
 */
package com.beldavan.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.unity3d.player.UnityPlayer;

public class InMobiBanner extends AdBannerBase {

	private IMBanner view = null;
	
	@Override
	protected View loadCustom(int left, int top, int right, int bottom, String... params) {
		Log.i("LLLLLLLLLLLLLL", "LLLLLLLLLLLLLL : 1");
		// With no activity or no non-empty first param, null is returned and no load callback is
		// reported at all.
		if (UnityPlayer.currentActivity != null && params != null && params.length > 0) {
			String appId = params[0];
			if (appId != null && appId.length() > 0) {
				onLoadStart();
				
				InMobi.initialize(UnityPlayer.currentActivity, appId);
				
		 		view = new IMBanner(UnityPlayer.currentActivity, appId, 15);
		         
				view.setGravity(Gravity.CENTER);
				
				onLoadSuccess();
				return view;
			}
		}
		Log.i("LLLLLLLLLLLLLL", "LLLLLLLLLLLLLL : 2");
		return null;
	}

	@Override
	protected boolean showCustom() {
		if (view != null) {
			try {
				view.loadBanner();
				return true;
			} catch (Exception e) {}
		}
		return false;
	}

	@Override
	protected boolean closeCustom() {
		if (view != null) {
			try {
				view = null;
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

}
