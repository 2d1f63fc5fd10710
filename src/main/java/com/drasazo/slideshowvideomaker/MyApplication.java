package com.drasazo.slideshowvideomaker;

import android.app.Activity;
import android.app.Application;

import com.desasdk.ads.AdmobAds;
import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The manifest's application. It keeps one full-screen ad to show when the user returns to the
 * app.
 */
public class MyApplication extends Application {
    private InterstitialAd openAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Shows the kept ad if one is loaded; otherwise asks for one to show next time. Completion is
     * reported either way.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (openAd != null) {
            openAd.show(activity);
            // An ad is shown once, so the next return asks for a new one.
            openAd = null;
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        onShowAdCompleteListener.onShowAdComplete();
        AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
            @Override
            public void onAdLoaded(InterstitialAd iad) {
                openAd = iad;
            }
        });
    }
}
