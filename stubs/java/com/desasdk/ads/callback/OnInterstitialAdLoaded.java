// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.ads.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Hands over an interstitial once it is loaded. */
public interface OnInterstitialAdLoaded {
    void onAdLoaded(InterstitialAd interstitialAd);
}
