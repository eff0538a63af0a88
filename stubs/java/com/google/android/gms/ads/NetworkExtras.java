// Stand-in: AdMob mediation network extras marker. The mediation extras classes implement it, AdRequest.Builder takes them.
package com.google.android.gms.ads;

public interface NetworkExtras {
}
