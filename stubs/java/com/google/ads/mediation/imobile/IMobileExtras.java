// Stand-in: i-mobile mediation adapter extras for AdMob. A plain marker passed to AdRequest.Builder.addNetworkExtras.
package com.google.ads.mediation.imobile;

import com.google.android.gms.ads.NetworkExtras;

public class IMobileExtras implements NetworkExtras {
}
