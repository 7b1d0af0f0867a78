package com.example.speaktranslate.ads;

import android.content.Context;

import com.example.speaktranslate.app.SpeakAndTranslateApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

/**
 * Wraps one Audience Network interstitial for the regular placement and reloads it after each
 * dismissal.
 */
public class InterstialClass {
    InterstitialAd mInterstitialAd;

    public void showAdd(Context context)
    {
        adsDisplay(context);
    }

    public void adsDisplay(Context context)
    {
        // The first call builds the ad object; later calls load it again only if it is not loaded.
        if (mInterstitialAd == null) mInterstitialAd = new InterstitialAd(context, SpeakAndTranslateApp.FB_INTERSTIAL_PLACEMENT_ID);

        if(!mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Reloading right after dismissal means a later showInterstialAd call can find a
            // loaded ad.
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            // Interstitial dismissed callback
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed

        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }


        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };

    /**
     * Null until showAdd or adsDisplay has run.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
