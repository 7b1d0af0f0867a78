package com.example.speaktranslate.ads;

import android.content.Context;

import com.example.speaktranslate.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial that the activities share. init() must run first (the Application does
 * it); the ad loads again each time it closes.
 */
public class InterstitialAdsSingleton {
    private static InterstitialAdsSingleton mInstance;
    private final GoogleInterstitialAds mGoogleInterstitialAds;

    private InterstitialAdsSingleton(Context context) {
        mGoogleInterstitialAds = new GoogleInterstitialAds(context);
        mGoogleInterstitialAds.callInterstetialAds(context.getString(R.string.admob_interistitial), false);
    }

    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new InterstitialAdsSingleton(context.getApplicationContext());
        }
    }

    public static InterstitialAdsSingleton getInstance() {
        return mInstance;
    }

    public InterstitialAd getAd() {
        return mGoogleInterstitialAds.getInterstitialAd();
    }
}
