package com.example.ftc.fasturduenglishtranslator.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Records which screen is shown. No analytics service is reached here: the name goes to the log.
 */
public class AnalyticsClass {
    private final Context context;

    public AnalyticsClass(Context context) {
        this.context = context;
    }

    public void sendScreenAnalytics(Activity activity, String screenName) {
        Log.i("Analytics", context.getPackageName() + " screen: " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }
}
