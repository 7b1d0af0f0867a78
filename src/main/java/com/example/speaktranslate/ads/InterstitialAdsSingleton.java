package com.example.speaktranslate.ads;

import android.content.Context;

import com.example.speaktranslate.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial that the activities share. init() must run first (the Application does
 * it); the ad loads again each time it closes.
 */
public class InterstitialAdsSingleton {
    private static InterstitialAdsSingleton mInstance;
    private final InterstitialAd mInterstitialAd;

    private InterstitialAdsSingleton(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interistitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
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
        return mInterstitialAd;
    }
}
