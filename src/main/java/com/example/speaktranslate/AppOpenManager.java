package com.example.speaktranslate;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.speaktranslate.ads.GoogleInterstitialAds;

/**
 * Shows an app-open ad each time the app comes to the foreground, when one has loaded. It watches
 * the process lifecycle; AppOpenManager_LifecycleAdapter hands it ON_START.
 */
public class AppOpenManager implements LifecycleObserver {
    final GoogleInterstitialAds appOpenAd;

    public AppOpenManager(Application application) {
        appOpenAd = new GoogleInterstitialAds(application);
        appOpenAd.callInterstetialAds(application.getString(R.string.admob_interistitial), false);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        appOpenAd.showInterstetialAds();
    }
}
