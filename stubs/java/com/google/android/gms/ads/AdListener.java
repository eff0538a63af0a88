// Stand-in: AdMob ad listener (com.google.android.gms.ads.AdListener); only the load callback the game uses.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
