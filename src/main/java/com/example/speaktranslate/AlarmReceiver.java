/*
 * Handles a scheduled broadcast by posting a reminder notification that opens SaadMainActivity.
 * onReceive stores the context, fixes entryId and reads the "is_notification" preference into
 * notificationOn, and these fields feed the notification methods. showNotificationMessage creates
 * the channel when needed and posts through a task stack intent. showNotification builds a similar
 * notification carrying extras with a random position, and relies on the fields onReceive sets.
 */
package com.example.speaktranslate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    String arabicword, urduword, hindiword, englishword;
    SharedPreferences preferences;
    boolean notificationOn;
    int entryId;
    Context context;
    Notification dailyNotification;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // entryId serves both as the notification ID and as the PendingIntent request code in
        // showNotification.
        entryId = 1;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // With no saved value the default is true, so notifications stay on until the user turns
        // the preference off.
        notificationOn = preferences.getBoolean("is_notification", true);
        // Only showNotificationMessage runs here, and only while notificationOn.
        if (notificationOn) showNotificationMessage(context, "hello", intent);
    }
public int randInt(int min, int max) {

    Random rand = new Random();

    // nextInt is normally exclusive of the top value,
    // so add 1 to make it inclusive
    int randomNum = rand.nextInt((max - min) + 1) + min;

    return randomNum;
}

        public void showNotification() {
            // For randInt(1, 97), nextInt(97) yields 0..96, plus 1 gives 1..97; the position extra
            // below subtracts 1 again, giving 0..96.
            int randomEntry = randInt(1,97);

            /* Creates an explicit intent for an Activity in your app */
            Intent resultIntent = new Intent(context, SaadMainActivity.class);

            // NEW_TASK is needed because the activity is started from a receiver context, not an
            // activity; CLEAR_TOP removes activities above an existing SaadMainActivity.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("notificationID", entryId);
            resultIntent.putExtra("checkAlarmactivity", "notification");
            resultIntent.putExtra("MainHeading", 1);
            resultIntent.putExtra("position", randomEntry-1);
            resultIntent.putExtra("NOTIFICATION",true);
            resultIntent.putExtra("from", "Allah");

            /* Everything is ready, now lets setup the notification */
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, entryId, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            dailyNotification = new NotificationCompat.Builder(context)
                    .setContentTitle("Speak and Translate English")
                    .setContentText("Use  Speak & Translate \nwith  Voice Typing Keyboard")
                    .setTicker("Speak and Translate English!")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(resultPendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();

            // Uses context and notificationOn set in onReceive, so this method must run after
            // onReceive has filled them in.
            if (notificationOn) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(entryId, dailyNotification);
            }


        }

    private void showNotificationMessage(Context context, String title, Intent intent) {
        Intent intent2 = new Intent(context, SaadMainActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification only appears on a registered channel; creating a
            // channel whose ID already exists does not duplicate it.
            mNotificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01").setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle("Speak and Translate English").setContentText("Use  Speak & Translate \nwith  Voice Typing Keyboard").setTicker("Speak and Translate English!").setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS) .setContentIntent(contentIntent);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent2);
        // This replaces the content intent set on the builder above, so a tap opens
        // SaadMainActivity through the task stack built here.
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Casting the millisecond clock to int keeps its low 32 bits, giving each call a new ID so
        // earlier reminders are not replaced.
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }
}
