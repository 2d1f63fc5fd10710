// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.google.android.gms.ads.AdView;

/**
 * Ad loading. Ads are a service that is not rebuilt here: no ad is ever served, so these load
 * nothing and call nothing back (premium users get no ads in any case).
 */
public class AdmobAds {
    /** Would load a banner into the layout's AdView; nothing is served here. */
    public static void loadAdmobBanner(Activity activity, AdView adView) {
    }

    /** Would add a banner for adUnitId filling the frame; nothing is served here. */
    public static void loadAdmobBannerFill(Activity activity, FrameLayout frameLayout, String adUnitId) {
    }

    /** Would hand a loaded interstitial to the listener; none is served, so it is never called. */
    public static void loadAdmobInterstitial(Activity activity, OnInterstitialAdLoaded onInterstitialAdLoaded) {
    }
}
