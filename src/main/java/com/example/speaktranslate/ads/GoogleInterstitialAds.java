/*
 * Wraps one AdMob interstitial: callInterstetialAds builds and loads it, and the attached
 * AdListener then shows it once on load if asked and reloads it after each close.
 * showInterstetialAds shows only a loaded ad and otherwise does nothing, so callers may call it at
 * any time. Calling callInterstetialAds again replaces the ad and its listener with new ones.
 */
package com.example.speaktranslate.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One AdMob interstitial. After it closes, the listener hears adClosed() and the next ad loads.
 */
public class GoogleInterstitialAds {
    private final Context mContext;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;
    /**
     * When true the ad is shown as soon as it has loaded.
     */
    private boolean showWhenLoaded;

    public GoogleInterstitialAds(Context context) {
        mContext = context;
    }

    public void callInterstetialAds(String adUnitId, boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (GoogleInterstitialAds.this.showWhenLoaded) {
                    // Cleared before showing so the reload that follows each close does not show
                    // the ad again by itself.
                    GoogleInterstitialAds.this.showWhenLoaded = false;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) {
                    mListener.adClosed();
                }
                // Reloading here keeps an ad ready for the next showInterstetialAds call.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstetialAds() {
        if (isInterstitialAdLoaded()) {
            mInterstitialAd.show();
        }
    }

    public boolean isInterstitialAdLoaded() {
        // False before callInterstetialAds has created the ad.
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public void cancelIntersitialAds() {
        showWhenLoaded = false;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }
}
