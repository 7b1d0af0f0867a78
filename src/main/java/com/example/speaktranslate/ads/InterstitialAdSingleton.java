/*
 * Lazily created, process-wide wrapper around one GoogleInterstitialAds; each method forwards to
 * it. firstInterstitialLoad passes the admob_interistitial string resource as the ad unit. Callers
 * must go through getInstance; SpeakAndTranslateApp.onCreate does this and starts the first load.
 */
package com.example.speaktranslate.ads;

import android.content.Context;

import com.example.speaktranslate.R;

public class InterstitialAdSingleton {

    private Context mContext;
    private static InterstitialAdSingleton mInstance = null;
    private GoogleInterstitialAds mGoogleInterstitialAds;

    public static InterstitialAdSingleton getInstance(Context ctx) {
        // Only the first call builds the instance; later calls ignore ctx and return that same
        // object.
        if (mInstance == null) {
            mInstance = new InterstitialAdSingleton(ctx);
        }
        return mInstance;
    }

    private InterstitialAdSingleton(Context ctx) {
        // The application context is kept, so the static instance holds no Activity.
        mContext = ctx.getApplicationContext();
        mGoogleInterstitialAds = new GoogleInterstitialAds(mContext);
    }

    public void firstInterstitialLoad() {
        mGoogleInterstitialAds.callInterstetialAds(mContext.getResources().getString(R.string.admob_interistitial), false);
    }

    public void showInterstitial() {
        mGoogleInterstitialAds.showInterstetialAds();
    }

    public boolean isInterstitialAdLoaded() {
        return mGoogleInterstitialAds.isInterstitialAdLoaded();
    }

    public void cancelInterstitialAd() {
        mGoogleInterstitialAds.cancelIntersitialAds();
    }

    public void setListener(InterstitialAdListener listener) {
        mGoogleInterstitialAds.setInterstitialAdListener(listener);
    }

}
