/*
 * Activity base class for screens that show a banner. showAdd builds a 50dp-high AdView for
 * FB_BANNER_PLACEMENT_ID, starts its load, and adds it full-width to the given FrameLayout. The
 * view and container are kept in public fields for the subclass.
 */
package com.example.speaktranslate.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.speaktranslate.app.SpeakAndTranslateApp;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AdIntegration extends AppCompatActivity {
    public AdView fbAdview;
    public FrameLayout adLayout;


    protected void showAdd(Context context, FrameLayout adLayout){

        this.adLayout=adLayout;
        fbAdview = new AdView(context, SpeakAndTranslateApp.FB_BANNER_PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        fbAdview.loadAd();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        adLayout.addView(fbAdview, params);

    }
}
