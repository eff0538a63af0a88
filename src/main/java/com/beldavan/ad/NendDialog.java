/*
 * Builds an ad view from a numeric spot id and an API key, ties its listener to the base class's
 * load, click and return callbacks, and then starts loading. When an ad arrives, the view is
 * centred. adjustLayoutViewSwitcher then walks the whole view tree and gives every ViewSwitcher
 * fill-parent layout params of the type its parent needs.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendDialog extends AdDialogBase {

	@Override
	protected View loadCustom(String... params) {
		// params[0] must parse as an int spot id and params[1] is the key. For example, {"123",
		// "abc"} gives spot 123, while a spot of "x" prints the stack trace and returns null
		// without calling onLoadFailure.
		if (params != null && params.length >= 2) {
			if (UnityPlayer.currentActivity != null) {
				String apiKey = params[1];
				if (apiKey != null && apiKey.length() > 0) {
					
					int spotId = 0;
					try {
						spotId = Integer.parseInt(params[0]);
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
					
					final NendAdView view = new NendAdView(UnityPlayer.currentActivity, spotId, apiKey);
					view.setListener(new NendAdListener() {
					
						@Override
						public void onReceiveAd(NendAdView adView) {
							onLoadSuccess();
							
							view.setGravity(Gravity.CENTER);
							adjustLayoutViewSwitcher(view);
						}
						
						@Override
						public void onFailedToReceiveAd(NendAdView adView) {
							onLoadFailure();
						}
						
						@Override
						public void onClick(NendAdView adView) {
							onClickAd();
						}

						@Override
						public void onDismissScreen(NendAdView adView) {
							onReturnFromAd();
						}
					});
					// Start is reported before loadAd, so the listener's success or failure
					// callback always comes after it.
					onLoadStart();
					view.loadAd();
					return view;
				}
			}
		}
		return null;
	}

	//ViewSwitcher が親いっぱいに表示されるように、子ビューまで再帰的にレイアウトを調整する
	void adjustLayoutViewSwitcher(View v) {
		try {
			if (v != null) {
				if (v instanceof ViewSwitcher) {
					// ViewSwitcher
					ViewGroup parent = (ViewGroup)v.getParent();
					if (parent != null) {
						if (parent instanceof RelativeLayout) {
							// Only RelativeLayout and LinearLayout parents get new params; a
							// ViewSwitcher under any other parent keeps the params it already has.
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
							v.setLayoutParams(lp);
						}
						else if (parent instanceof LinearLayout) {
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
							v.setLayoutParams(lp);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The recursion runs even if the adjustment above threw, so every descendant is still
		// visited.
		if (v instanceof ViewGroup) {
			ViewGroup layout = (ViewGroup)v;

			int iMax = layout.getChildCount();
			for (int i = 0; i < iMax; i++) {
				adjustLayoutViewSwitcher(layout.getChildAt(i));
			}
		}
	}
}
