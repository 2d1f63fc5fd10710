// Stand-in for the Google Mobile Ads SDK: no ad is ever served here, so no instance is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/**
 * A loaded full-screen ad.
 */
public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
