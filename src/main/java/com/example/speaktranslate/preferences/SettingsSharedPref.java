/*
 * Wraps a private preference file named by PREFS_NAME that holds a database version and a user
 * counter, plus an in-memory purchase flag. The Context lives in a static field set by the
 * constructor. An instance must therefore be created before the static setDbVersion or
 * chkDbVersion is called, and each new instance replaces the Context for all callers.
 */
package com.example.speaktranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsSharedPref {

    public static final String USER_COUNTER = "user_counter";
    public static final String PREFS_NAME = "learnIslam";
    public static final String PREFS_KEY = "DBVersion";
    private static Context context;
    /**
     * Held only in memory and never written to the preference file, so it starts false in every
     * new instance.
     */
    private boolean Purchased;

    public SettingsSharedPref(Context aContext) {

        context = aContext;
    }

    public static void setDbVersion(int version) {
        SharedPreferences preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt(PREFS_KEY, version);
        edit.commit();
    }

    public static int chkDbVersion() {
        SharedPreferences preference = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preference.getInt(PREFS_KEY, 0);
    }

    public boolean isPurchased() {
        return Purchased;
    }

    public void setPurchased(boolean ispurchased) {

        this.Purchased = ispurchased;
    }

    public void setUserCounter(int count) {

        SharedPreferences preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt(USER_COUNTER, count);
        edit.commit();
    }

    /**
     * Returns 1 when no counter has been stored.
     */
    public int getUserCounter() {
        SharedPreferences preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preference.getInt(USER_COUNTER, 1);
    }
}
