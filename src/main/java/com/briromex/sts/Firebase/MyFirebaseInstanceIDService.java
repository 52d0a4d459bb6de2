/*
 * Receives Firebase Cloud Messaging messages and turns a notification payload into a system
 * notification, but only while the NEWSCHOOL_LOGIN_DATA preference is empty or absent.
 * onMessageReceived does that check and passes the title and body to notification. notification
 * creates the channel where the platform needs one and posts under a single fixed id.
 */
package com.briromex.sts.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.briromex.sts.R;

import java.util.Objects;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing key yields the default empty string, so a device that never stored this value
        // counts as empty.
        String cd = this.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE).getString("NEWSCHOOL_LOGIN_DATA", "");

        // Only show notifications when no school login data is stored
        if (cd.isEmpty()) {
            // Expects a notification payload. For a data-only message, getNotification() returns
            // null and nothing is shown.
            RemoteMessage.Notification payload = remoteMessage.getNotification();
            if (payload != null) {
                notification(payload.getTitle(), payload.getBody());
            }

        }


    }
    private void notification(String title, String body) {
        // Android reads this as wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
        long[] vibrate = {0, 1000, 500, 1000};
        NotificationChannel channel;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; below that the builder ignores the channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            channel = new NotificationChannel("NotificationSATS", "NotificationSATS", NotificationManager.IMPORTANCE_MAX);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(vibrate);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NotificationSATS")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body);
        // The fixed id 101 makes each new message replace the previous notification rather than
        // add another.
        notificationManager.notify(101, builder.build());
    }
}
