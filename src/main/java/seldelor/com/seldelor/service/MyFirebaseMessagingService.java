package seldelor.com.seldelor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.EntryActivity;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

/**
 * Builds a local notification from the data payload; the notification payload is only logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String LOG_TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.logDisabled(LOG_TAG, "FCM Message Id: " + message.getMessageId());
        Logger.logDisabled(LOG_TAG, "FCM Notification Message: " + message.getNotification());
        Logger.logDisabled(LOG_TAG, "FCM Data Message: " + message.getData());

        // The data keys come from string resources, so they must match the server's field names. A
        // missing key gives null, and the notification is then shown without that text.
        String title = message.getData().get(getResources().getString(R.string.push_noti_field_title));
        String body = message.getData().get(getResources().getString(R.string.push_noti_field_body));
        String type = message.getData().get(getResources().getString(R.string.push_noti_field_type));

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);

        Intent intent = new Intent(this, EntryActivity.class);

        // EntryActivity receives the message type as the "type" extra.
        Bundle b = new Bundle();
        b.putString("type", type);
        intent.putExtras(b);

        // The stack builder object will contain an artificial back stack for the started Activity.
        // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);

        // The stored notification counter is used as the request code, so each notification
        // keeps its own PendingIntent. Tapping an older notification therefore delivers that
        // message's own "type" extra.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(AppUtils.getNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(resultPendingIntent);
        // Pattern in ms: wait 1000, vibrate 1000, pause 1000.
        notificationBuilder.setVibrate(new long[]{1000, 1000, 1000});
        // The LED is on for 3000 ms and off for 3000 ms.
        notificationBuilder.setLights(Color.RED, 3000, 3000);
        // The resource URI is built with this package name, so it must match the installed
        // application id.
        notificationBuilder.setSound(Uri.parse("android.resource://seldelor.com.seldelor/" + R.raw.marimba_cambodian));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification _notification = notificationBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification when it is tapped; it is set on the built
        // Notification.
        _notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Each notification gets the stored counter as its id, so a new one is added next to
        // earlier ones instead of replacing them. The counter is incremented only after notify()
        // returns.
        int notificationId = AppUtils.getNotificationId();
        notificationManager.notify(notificationId, _notification);
        AppUtils.setNotificationId(notificationId + 1);
    }
}
