/*
 * Handles a broadcast by posting a notification whose tap opens SaadMainActivity, unless
 * notifications are switched off in preferences. onReceive reads the flag from the
 * easy_voice_typing preferences and passes the title and message string resources to
 * generateNotificaton, which sets up the channel, builds the notification and posts it.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Date;

public class DailyWordNotification extends BroadcastReceiver {
    Context context;
    SharedPreferences sharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("easy_voice_typing", Context.MODE_PRIVATE);
        // Defaults to 1, so notifications show until some other code stores a different value; any
        // value other than 1 suppresses them.
        int noteStatus = sharedPreferences.getInt("notification_status", 1);
            if (noteStatus == 1) {
                generateNotificaton(this.context.getResources().getString(R.string.notification_title), this.context.getResources().getString(R.string.notification_msg), this.context);
            }
      }

    private void generateNotificaton(String title, String msg, Context context) {

        Intent intent1 = new Intent(context, SaadMainActivity.class);
        // NEW_TASK is needed because the activity is launched from a receiver context outside any
        // task; CLEAR_TASK replaces whatever task the app already had.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        String channelId = context.getString(R.string.notification_channel_id);
        // Channels exist only from Android O onward; creating one with an ID that already exists
        // updates it rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.dailyNotification), NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setAutoCancel(true);

        long time = new Date().getTime();
        // The millisecond clock truncated to int, so each notification normally gets its own ID
        // and does not replace an earlier one.
        int notificationId = (int) time;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SaadMainActivity.class);
        stackBuilder.addNextIntent(intent1);
        builder.setContentIntent(pendingIntent);
        // This is the last content intent set, so it is the one used on tap; it opens
        // SaadMainActivity above its parent back stack, and its request code changes per
        // notification just like the ID.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }
}
