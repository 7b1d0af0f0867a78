/*
 * Application subclass that sets up the ad SDKs when the process starts and keeps shared ad state
 * in static fields. onCreate initializes MobileAds and the other SDKs, then creates the two
 * interstitial holders and starts their loads. It also builds AppOpenManager and starts the first
 * Google interstitial load through InterstitialAdSingleton. The static show methods need onCreate
 * to have run first, since they use the holders it assigns.
 */
package com.example.speaktranslate.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.example.speaktranslate.AppOpenManager;
import com.example.speaktranslate.R;
import com.example.speaktranslate.ads.InterstialClass;
import com.example.speaktranslate.ads.InterstialClassForSplash;
import com.example.speaktranslate.ads.InterstitialAdSingleton;
import com.example.speaktranslate.ads.InterstitialAdsSingleton;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SpeakAndTranslateApp extends MultiDexApplication {
    public static Boolean isAdShown = false;

    private static AppOpenManager appOpenManager;
    /**
     * Ad classes read these placement IDs when they build their ads, so a value must be set before
     * the code that reads it runs.
     */
    public static String FB_BANNER_PLACEMENT_ID ="0";
    public static String FB_INTERSTIAL_PLACEMENT_ID="0";
    public static String FB_INTERSTIAL_PLACEMENT_ID_SPLASH="0";
    public static InterstialClass mInterstialClass;
    public static InterstialClassForSplash facebookSplash;
    public static Boolean showNativeAd = true;
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        InterstitialAdsSingleton.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Creating these holders in onCreate starts both interstitial loads at launch, before any
        // screen asks to show one.
        mInterstialClass = new InterstialClass();
        mInterstialClass.showAdd(this);
        facebookSplash= new InterstialClassForSplash();
        facebookSplash.showAdd(this);




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The static field keeps AppOpenManager reachable for the whole life of the process.
        appOpenManager = new AppOpenManager(this);
        // This first getInstance call creates the singleton from the application context and
        // starts its first load.
        InterstitialAdSingleton.getInstance(SpeakAndTranslateApp.this).firstInterstitialLoad();
    }
    public static void showInterstialAd()
    {
        // The ad is shown only once loading has finished; when it has not, the call does nothing.
        if(mInterstialClass.getAd().isAdLoaded())
        {
            mInterstialClass.getAd().show();
        }
    }
    public static void showfacebookAdSplash()
    {
        // Like showInterstialAd, this does nothing until the splash ad has loaded.
        if(facebookSplash.getAd().isAdLoaded())
        {
            facebookSplash.getAd().show();
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load when onCreate runs.
        MultiDex.install(this);
    }

}
