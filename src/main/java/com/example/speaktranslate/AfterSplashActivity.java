/*
 * Shows the start screen that follows the splash: tapping the start button opens SaadMainActivity
 * and then tries to show a full-screen ad. A loaded ad from the shared InterstitialAdsSingleton is
 * preferred; otherwise the app-level ad helper is asked to show one.
 */
package com.example.speaktranslate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.speaktranslate.ads.InterstitialAdsSingleton;
import com.example.speaktranslate.app.SpeakAndTranslateApp;

public class AfterSplashActivity extends AppCompatActivity {
    Button btnstart;
    /**
     * The shared ad holder is fetched once, when the activity is constructed, so every tap checks
     * the same ad object.
     */
    private InterstitialAdsSingleton adsSingleton = InterstitialAdsSingleton.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_splash);
        btnstart=findViewById(R.id.btn_start);
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next activity is started before the ad is requested, so the ad appears over
                // the new screen rather than delaying navigation.
                startActivity(new Intent(AfterSplashActivity.this, SaadMainActivity.class));
                showInterstitialAd();
            }
        });
    }

    void showInterstitialAd() {
        // Only an ad that reports itself loaded is shown directly; any other state defers to
        // SpeakAndTranslateApp instead of calling show on an unready ad.
        if(adsSingleton.getAd().isLoaded()){
            adsSingleton.getAd().show();
        } else {
            SpeakAndTranslateApp.showInterstialAd();
        }
    }
}
