// Stand-in: AdMob banner size (com.google.android.gms.ads.AdSize). Plain width x height in dp, no network.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER			= new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE	= new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
