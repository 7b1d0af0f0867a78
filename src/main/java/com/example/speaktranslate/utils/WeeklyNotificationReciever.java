/*
 * Builds and posts a reminder notification when a scheduled broadcast arrives, provided a stored
 * preference has notifications switched on. onReceive keeps the receiver's Context in a field and
 * checks the preference. generateNotification advances a stored four-step rotation counter.
 * showNotificationMessage then creates the channel on newer Android versions and posts a
 * notification that reopens SaadMainActivity when tapped.
 */
package com.example.speaktranslate.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.speaktranslate.R;
import com.example.speaktranslate.SaadMainActivity;

public class WeeklyNotificationReciever extends BroadcastReceiver {

    String channelId = "my_channel_id";
    WeeklyNotificationPrefs weeklyNotificationPrefs;
    Context appContext;
    String text;

    @Override
    public void onReceive(Context context, Intent intent) {

        weeklyNotificationPrefs = new WeeklyNotificationPrefs(context);
        // showNotificationMessage reads appContext rather than its own parameter, so this must be
        // assigned before generateNotification runs.
        appContext = context;

        // When the preference is off, nothing is posted and the rotation counter is not advanced.
        if (weeklyNotificationPrefs.hGetNotificationState()) {
            generateNotification(context);
        }

    }

    private void generateNotification(Context context) {

        Intent intentLaunch = new Intent(context, SaadMainActivity.class);
        intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent launchIntent = PendingIntent.getActivity(context, 2, intentLaunch, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        // Rotate the stored lock state 1 -> 2 -> 3 -> 4 -> 1
        if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("1")) {
            // Each branch stores the next value, so "4" wraps to "1". A stored value outside "1"
            // to "4" matches no branch, which leaves both the counter and text unchanged.
            text = "Speak and Translate your language to other ";
            new WeeklyNotificationPrefs(context).set_ActiveLock("2");
        } else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("2")) {
            text = "Speak and Translate your language to other";
            new WeeklyNotificationPrefs(context).set_ActiveLock("3");
        } else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("3")) {
            text = "Speak and Translate your language to other";
            new WeeklyNotificationPrefs(context).set_ActiveLock("4");
        } else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("4")) {
            text = "Speak and Translate your language to other";
            new WeeklyNotificationPrefs(context).set_ActiveLock("1");
        }


        // intentLaunch already carries NEW_TASK and CLEAR_TASK, and showNotificationMessage adds
        // CLEAR_TOP to the same Intent object.
        showNotificationMessage(appContext, intentLaunch);
    }


    private void showNotificationMessage(Context context, Intent intent) {

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NotificationManager notif = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = null;
        // Notification channels exist only from API 26. The builder's "channel-01" id must match
        // the id created here. Creating a channel whose id already exists does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notif.createNotificationChannel(notificationChannel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notify = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("Speak and Translate your language to other")
                .setAutoCancel(true)
                .setSound(sound)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // This replaces the content intent set just above, so tapping the notification uses the
        // TaskStackBuilder's PendingIntent built from the same flagged intent.
        notify.setContentIntent(stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Notification notification = notify.build();
        // Casting the millisecond clock to int truncates it, but successive calls still yield
        // different ids, so each notification is added alongside earlier ones instead of replacing
        // them.
        notif.notify((int) System.currentTimeMillis(), notification);

    }
}
