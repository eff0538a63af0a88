// Stand-in: nend mediation adapter extras for AdMob. A plain marker passed to AdRequest.Builder.addNetworkExtras.
package com.google.ads.mediation.nend;

import com.google.android.gms.ads.NetworkExtras;

public class NendAdapterExtras implements NetworkExtras {
}
