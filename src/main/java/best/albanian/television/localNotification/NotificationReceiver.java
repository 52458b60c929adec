/*
 * Builds and posts one notification each time its broadcast arrives. It sets up the channel where
 * the platform needs one, wraps a SplashActivity launch in a PendingIntent, and posts under a
 * fixed id.
 */
package best.albanian.television.localNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import best.albanian.television.R;
import best.albanian.television.ui.SplashActivity;

/**
 * Fired by the daily alarm MainActivity.scheduleDailyNotification sets: posts a notification
 * that opens the app at SplashActivity.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily";
    /**
     * A fixed id means each new post replaces the previous notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1959;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later drop notifications that have no channel. Creating a channel
            // whose id already exists makes no second channel, so this runs on every broadcast and
            // still leaves one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent openIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context such as this
        // receiver, and CLEAR_TASK makes the splash screen the only screen in the task.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and later reject a PendingIntent
            // that states neither IMMUTABLE nor MUTABLE.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is reused on every
        // broadcast, with its intent refreshed.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openIntent, flags);

        builder.setSmallIcon(R.drawable.ic_live_tv_red_500_24dp)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
