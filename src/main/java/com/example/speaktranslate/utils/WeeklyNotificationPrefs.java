package com.example.speaktranslate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether the weekly notification is on (it is until turned off) and which of its four
 * messages comes next, the active lock "1" to "4".
 */
public class WeeklyNotificationPrefs {
    SharedPreferences hNotificationPrefs;

    Context hContext;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public static final String PREF_NAME = "weekly_notification";
    public static final String NOTIFICATION_STATE = "notification_state";
    public static final String ACTIVE_LOCK = "active_lock";
    SharedPreferences.Editor hEditor;

    public WeeklyNotificationPrefs(Context context) {
        hContext = context;
        hNotificationPrefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        hEditor = hNotificationPrefs.edit();
    }

    public boolean hGetNotificationState() {
        return hNotificationPrefs.getBoolean(NOTIFICATION_STATE, true);
    }

    public String Check_ActiveLock() {
        return hNotificationPrefs.getString(ACTIVE_LOCK, "1");
    }

    public void set_ActiveLock(String lock) {
        hEditor.putString(ACTIVE_LOCK, lock);
        hEditor.apply();
    }
}
