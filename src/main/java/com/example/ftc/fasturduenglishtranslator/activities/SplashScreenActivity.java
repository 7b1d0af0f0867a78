/*
 * Shows a splash layout with a bouncing progress indicator and logs a screen view, then after a
 * delay opens AfterSplashActivity and closes itself. The delay is posted in onResume and removed
 * in onPause, so leaving and returning restarts the full wait. The back button is ignored during
 * the wait.
 */
package com.example.ftc.fasturduenglishtranslator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.example.ftc.fasturduenglishtranslator.R;
import com.example.speaktranslate.AfterSplashActivity;
import com.example.speaktranslate.ads.InterstitialAdSingleton;
import com.example.ftc.fasturduenglishtranslator.analytics.AnalyticsClass;
import com.github.ybq.android.spinkit.style.ThreeBounce;

/**
 * Holds the splash for SPLASH_TIME_OUT ms (5000, i.e. 5 s), then opens AfterSplashActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 5000;

    /**
     * Posted by onResume and removed by onPause, so it runs only if the screen stays in the
     * foreground for the whole delay.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashScreenActivity.this, AfterSplashActivity.class);
            startActivity(intent);
            // The interstitial is requested after AfterSplashActivity starts and before this screen
            // finishes, and only when a network is active.
            showInterstitialAd();
            finish();
        }
    };
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new AnalyticsClass(this).sendScreenAnalytics(this, "Splash Screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProgressBar progressBar=findViewById(R.id.spin_kit);
        ThreeBounce threeBounce=new ThreeBounce();
        progressBar.setIndeterminateDrawable(threeBounce);

        // Each resume posts a fresh full delay, so the 5 s count starts again.
        mHandler.postDelayed(runnable, SPLASH_TIME_OUT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops navigation from happening while the screen is in the
        // background.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * The empty body swallows back presses, so the splash cannot be dismissed early.
     */
    @Override
    public void onBackPressed() {

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void showInterstitialAd(){
        if (isNetworkConnected()){
            //show interstitial ad
            InterstitialAdSingleton.getInstance(SplashScreenActivity.this).showInterstitial();
        }
    }

}
