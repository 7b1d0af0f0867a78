/*
 * Activity that lists the rows of DBHelper's recent voice translation table in a RecyclerView and
 * shows an adaptive banner ad. onCreate wires the back button, starts Mobile Ads initialization,
 * adds an AdView to the container and requests a banner, and then builds the list. The list's
 * DBHelper is created in initBookmarkAdapter, and onResume reuses it to reload the rows each time
 * the screen comes back. When the banner fails to load, the listener hands the container to
 * showAdd from AdIntegration.
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.R;
import com.example.speaktranslate.ads.AdIntegration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class RecentVoiceTranslation extends AdIntegration {
    ImageView imgbacktranslations;

    public RecyclerView bookmarks_recyclerview;
    LinearLayoutManager linearLayoutManager;
    public RecentVoiceTranslationAdapter bookmarksAdapter;
    private DBHelper myDbHelper;
    Button btnaddnote;
    LocalBroadcastManager localBroadcastManager;
    Context context;
    TextView tvnonotes;

    AdView mAdView;
    boolean exit_msg = false;
    ToggleButton togglewidget;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String LOG_TAG = "Ads";
    private final Handler adsHandler = new Handler();
    private int timerValue = 3000;
    private int networkRefreshTime = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marks);

        imgbacktranslations = findViewById(R.id.img_back_translations);
        imgbacktranslations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        prefs.getBoolean("firstcheck", false);
        context = this;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        bookmarks_recyclerview = findViewById(R.id.recyclerview_bookmarks);

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView must exist before initBookmarkAdapter runs, because that method sets its
        // visibility from the row count.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        loadBanner();

        initBookmarkAdapter();
    }



    public void initBookmarkAdapter() {
        // The helper is closed right after the read but kept in myDbHelper. SQLiteOpenHelper
        // reopens its connection on the next getReadableDatabase call, which onResume depends on.
        myDbHelper = new DBHelper(RecentVoiceTranslation.this);
        ArrayList<BookMarksModelClass> array_books = myDbHelper.getAllRecentVoiceTranslations();
        myDbHelper.close();
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bookmarksAdapter = new RecentVoiceTranslationAdapter(RecentVoiceTranslation.this, array_books);
        bookmarks_recyclerview.setLayoutManager(linearLayoutManager);
        bookmarks_recyclerview.setAdapter(bookmarksAdapter);

        // In a reverse vertical layout the last adapter item is drawn at the top, so the last row
        // DBHelper returned appears first.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        // An empty table gets a toast and a hidden banner. Visibility is set only here, so
        // onResume reloading rows does not show or hide the ad again.
        if(array_books.size() == 0){
            Toast.makeText(this, "No Translation Saved ", Toast.LENGTH_SHORT).show();
           adView.setVisibility(View.GONE);
        }else{
            adView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Returns false when there is no active network; otherwise both isConnected and isAvailable
     * must be true.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.isAvailable();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myDbHelper is null only before initBookmarkAdapter has run. onCreate calls it, so even
        // the first onResume reloads the same rows again. Scrolling to the last adapter position
        // brings the top of the reversed list into view.
        if(myDbHelper != null){
            bookmarksAdapter.updateData(myDbHelper.getAllRecentVoiceTranslations());
            bookmarksAdapter.notifyDataSetChanged();
            bookmarks_recyclerview.scrollToPosition(bookmarksAdapter.getItemCount() - 1);
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // The listener is attached after loadAd is called. On a failed load, it passes the same
        // container to showAdd.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                showAdd(RecentVoiceTranslation.this, adContainerView);
            }
        });
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent pixels for the adaptive
        // banner. For example, 1080 px at density 2.625 gives 411.4, which the int cast truncates
        // to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
