// Stand-in: AdMob ad request (com.google.android.gms.ads.AdRequest). Holds the network extras it is built with; no network.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {

	final List<NetworkExtras> networkExtras;

	private AdRequest(List<NetworkExtras> networkExtras) {
		this.networkExtras = Collections.unmodifiableList(networkExtras);
	}

	public static final class Builder {

		private final List<NetworkExtras> networkExtras = new ArrayList<NetworkExtras>();

		public Builder addNetworkExtras(NetworkExtras extras) {
			networkExtras.add(extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<NetworkExtras>(networkExtras));
		}
	}
}
