// Stand-in: InMobi mediation adapter extras for AdMob. Holds the income value it is given; passed to
// AdRequest.Builder.addNetworkExtras.
package com.google.ads.mediation.inmobi;

import com.google.android.gms.ads.NetworkExtras;

public class InMobiAdapterExtras implements NetworkExtras {

	private int income;

	public InMobiAdapterExtras setIncome(int income) {
		this.income = income;
		return this;
	}
}
