/*
 * Opens the store page for the package named in the intent extra, either in a store app or else in
 * the browser. It then finishes, so it never stays on screen.
 */
package com.example.ftc.fasturduenglishtranslator.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.example.ftc.fasturduenglishtranslator.R;

public class StoreLauncherActivity extends AppCompatActivity {

    /**
     * Public so that callers can name the extra that carries the package.
     */
    public static String key="landing_pkg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_launcher);

        String packageName = getIntent().getStringExtra(key);
        // The package name is appended unencoded. A missing extra produces "id=null" through
        // string concatenation.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app handles store links: the store's web page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The activity finishes right after the launch, so going back skips this screen.
        finish();

    }


}
