/*
 * Runs the app's main screen. onCreate loads the layout and toolbar, prepares the bundled
 * database, starts the banner ad and schedules a daily broadcast alarm on first run. It then wires
 * the navigation drawer and adds IndexFragment to the frame layout. The preferences file named by
 * APPPREF is shared by setNotificationAlarm and showNotificationDialog through the key
 * notification_status, and that key's presence is what stops the alarm from being scheduled again.
 * Drawer menu clicks lead to store, share, privacy and notification-choice helpers. Back presses
 * are resolved in a fixed order that ends in a rate-or-exit dialog, and IndexFragment's static
 * keyboard methods are called from both the drawer listener and the back handler.
 */
package com.example.speaktranslate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.speaktranslate.ads.InterstitialAdSingleton;
import com.example.speaktranslate.app.SpeakAndTranslateApp;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.ftc.fasturduenglishtranslator.fragments.IndexFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Main screen. It hosts the navigation drawer and the banner ad, and shows IndexFragment as its
 * first content.
 */
public class SaadMainActivity extends AppCompatActivity implements NavigationView
        .OnNavigationItemSelectedListener {
    /**
     * Container of the whole banner area; onResume hides or shows it on every return to this
     * screen.
     */
    RelativeLayout bannerlayout;
    private AdView mAdView;
    /**
     * Bound in onCreate before the drawer is wired, so showNotificationDialog, which is only
     * reachable from the drawer, always finds it set.
     */
    SharedPreferences preferences;
    /**
     * Name of the private preferences file that holds notification_status for both the alarm setup
     * and the notification dialog.
     */
    public static final String APPPREF = "easy_voice_typing";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerlayout = findViewById(R.id.ad_area);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preferences=getSharedPreferences(APPPREF, Context.MODE_PRIVATE);

        // Runs before IndexFragment is added at the end of onCreate, so the fragment is added only
        // after createDataBase has run or failed.
        initializeDb();
        initializeAds();

        //for setting the notification alarm
        setNotificationAlarm();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening the drawer hides both the custom keyboard and the system keyboard, so
                // neither stays over the fragment behind the drawer.
                IndexFragment.hideCustomKeyboard();
                IndexFragment.hideSoftKeyboard();
            }
        };
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state; the
        // arrow is then tinted white.
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added without a back stack entry, so the back stack stays empty at this
        // root screen and onBackPressed falls through to exitAlert.
        fragmentTransaction.add(R.id.frame_layout, new IndexFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isAdShown is read on every resume, so a change made while this screen was paused takes
        // effect when the user comes back.
        if (SpeakAndTranslateApp.isAdShown) {
            bannerlayout.setVisibility(View.GONE);
        } else
            bannerlayout.setVisibility(View.VISIBLE);

    }

    public void initializeDb() {

        // createDataBase runs on a fresh manager that is closed at once. Any exception is printed
        // and swallowed so startup continues, and in that case close is skipped.
        DBManager db = new DBManager(this);
        try {
            db.createDataBase();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back is handled in order: close an open drawer, then hide the custom keyboard, then pop
        // the back stack, and only with an empty stack ask before leaving. Example: with the
        // drawer open and the keyboard visible, the first press closes the drawer and the second
        // hides the keyboard.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (IndexFragment.isCustomKeyboardVisible()) {
            IndexFragment.hideCustomKeyboard();
        } else {

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() == 0) {
                exitAlert();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.nav_more) {
            moreApps();

        } else if (id == R.id.nav_share) {
            // The shared text is share_message followed directly by the store page URL built from
            // this package name, with no separator added here.
            String shareBody = getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id="
                    + getPackageName();
           shareApp(shareBody);

        } else if (id == R.id.nav_rateus) {
           rateApp();

        } else if (id == R.id.nav_privacy) {
            privacyPolicy();

        } else if (id == R.id.nav_notification) {
           showNotificationDialog();
        }

        // Every selection, whether matched above or not, closes the drawer, and returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Reports only that some network is active, not that the internet is reachable;
        // getActiveNetworkInfo returns null when no network is connected.
        return cm.getActiveNetworkInfo() != null;
    }

    private void initializeAds() {
        mAdView = findViewById(R.id.adView_main);

        if (isNetworkConnected()) {
            mAdView.setVisibility(View.VISIBLE);

            // Load ads into Banner Ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // The request is sent only when a network is active; the listener below is attached in
            // both cases.
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }


        // Set an AdListener on the AdView to respond to lifecycle events.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
               mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showInterstitialAd() {
        // The interstitial comes from the shared InterstitialAdSingleton and is requested only
        // while a network is present.
        if (isNetworkConnected()) {
            InterstitialAdSingleton.getInstance(this).showInterstitial();
        }
    }

    public void exitAlert() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("We would like to know your experience, please give us 5 stars ★★★★★.");
        builder.setTitle("Rate Us");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        final String appPackageName = getApplicationContext().getPackageName();
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName));
                        // The store page is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required; choosing YES leaves the
                        // app open.
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(viewIntent);
                    }
                });
        builder.setNegativeButton("Exit",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finishAffinity closes this activity and every activity below it in the
                        // same task, so Exit ends the app's screens rather than only this one.
                        finishAffinity();
                    }
                });
        builder.show();

    }

    public void rateApp(){
        // The market scheme is handled by the store app, unlike the https store link used in
        // exitAlert and in the share text.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    public void moreApps(){
        Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }
    public void shareApp(String shareBody){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
    public void privacyPolicy(){
        Intent privacyIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://publisher.example/privacy-policy.html"));
        startActivity(privacyIntent);
    }

    /*
    Schedules the daily notification at 20:00 once, if no notification status is stored yet
     */
    public void setNotificationAlarm() {

        // A local handle on the same APPPREF file as the field, since this method reads and writes
        // notification_status on its own.
        SharedPreferences preferences = getSharedPreferences(APPPREF, Context.MODE_PRIVATE);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is today at 20:00:00, and the current milliseconds are kept. If it is
        // already 21:30, that time has passed, so AlarmManager delivers the alarm right away and
        // then every INTERVAL_DAY after.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);

        // Scheduling happens only while notification_status is absent. Writing 1 below, or any
        // save from showNotificationDialog, keeps later launches from scheduling the alarm again.
        if(!preferences.contains("notification_status")){

            Intent notificationEvent = new Intent(this, DailyWordNotification.class);

            // Request code 0 together with FLAG_UPDATE_CURRENT means a repeated call reuses one
            // PendingIntent for DailyWordNotification rather than creating a second.
            PendingIntent pendingAlarmIntentNoti = PendingIntent.getBroadcast(this, 0, notificationEvent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmsManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmsManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingAlarmIntentNoti);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("notification_status", 1);
            editor.commit();
        }
    }
    void showNotificationDialog(){

        final android.app.AlertDialog.Builder builder =  new android.app.AlertDialog.Builder(this);
        String dialogTitle = getResources().getString(R.string.dailyNotification);
        // array so the choice listener can update the selection
        final int [] selectedItem={preferences.getInt("notification_status", 1)};
        builder
                .setCancelable(true)
                .setTitle(dialogTitle)
                .setSingleChoiceItems(R.array.multichoiceItems, selectedItem[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedItem[0] =i;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // OK stores the last tapped row as 0 or 1, and any other row index is not
                        // written. Cancel or dismissing leaves the stored value unchanged, and the
                        // alarm set by setNotificationAlarm is not changed here.
                        if (selectedItem[0] == 1) {

                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putInt("notification_status", 1);
                            edit.commit();
                        } else if (selectedItem[0] == 0){

                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putInt("notification_status", 0);
                            edit.commit();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        builder.show();
    }


}
