/*
 * Posts a single high-priority notification that opens a URL when tapped. createNotification
 * builds a view intent for the URL and wraps it in a PendingIntent. On Android 8.0 and later it
 * also makes sure the notification channel exists. It then posts the notification under a fixed
 * tag and id, so each call replaces the previous one.
 */
package org.telegram.ui.tools.p.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;

import org.massengr.mobo.R;

@Keep
public class NotificationHelper {

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private Context mContext;
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    public NotificationHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void createNotification(String title, String messageBody, String url) {

        Intent launchIntent;
        launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Starting an activity from a non-activity context requires a new task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {

            // FLAG_IMMUTABLE is required when targeting Android 12 and later; with the request
            // code fixed at 0, a matching earlier PendingIntent is updated rather than duplicated.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, 0 /* requestCode */, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) this.mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(messageBody);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not reset its importance or
                // other user-visible settings, so changes here only reach a channel not yet
                // created.
                NotificationChannel channel = new NotificationChannel("com.example.firebase.receiver",
                        "Notification",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setLightColor(Color.BLUE);
                channel.enableLights(true);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }

            // The channel id must match the one used to create the channel. Priority, vibration
            // and light settings take effect only before Android 8.0, where no channel exists.
            // Vibration runs 100 ms with no delay, and the lights cycle 3000 ms on and 3000 ms
            // off.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext, "com.example.firebase.receiver")
                    .setVibrate(new long[]{0, 100})
                    .setPriority(Notification.PRIORITY_MAX)
                    .setLights(Color.BLUE, 3000,
                            3000)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setStyle(bigTextStyle)
                    .setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.msg_clock))
                    .setContentText(messageBody);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("com.example.firebase.receiver");
            }
            Notification notification = builder.build();

            // The tag plus id 1 identify the notification, so a later call replaces the one shown
            // instead of adding another.
            notificationManager.notify("com.example.firebase.receiver", 1, notification);
        } catch (RuntimeException e) {

        }
    }
}
