/*
 * Turns incoming Firebase Cloud Messaging data messages into one system notification.
 * onMessageReceived parses the data payload and takes the text and student ID from a nested
 * message object. It passes them to generateNotification, which makes sure the channel exists,
 * picks the screen to open from the stored sign-in state and posts the notification. Intents,
 * builder and manager sit in instance fields but are rebuilt for every message.
 */
package com.syvovex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syvovex.activities.LoginActivity;
import com.syvovex.activities.SplashScreen;
import com.syvovex.classes.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    Intent iDetail = null;
    PreferencesHelper prefHelper;
    PendingIntent resultPendingIntent;
    String userid = "";
    NotificationManager notificationManager;
    NotificationCompat.Builder mBuilder;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token logged comes from FirebaseInstanceId, not from the s argument, which only goes
        // to the superclass.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        String message = "";

        // Only data payloads lead to a notification; an empty data map skips the parsing entirely.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            try {
                // The data map's string form is parsed as JSON, and its message entry must itself
                // be an object holding the fields read below.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                json = json.getJSONObject("message");
                message = json.getString("message");
                // required fields; a missing one aborts the notification
                json.getString("clientid");
                json.getString("client_type");
                userid = json.getString("studentsid");
                generateNotification(MyFirebaseMessagingService.this, message, userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The notification payload is only logged here; this method never builds a notification
        // from it.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


    }

    private void generateNotification(Context context, String message, String studentsid) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Android O on; the first call creates the channel, and later calls
        // find it by ID and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("skoolbuzz_channel_id", "skoolbuzz_channel", importance);
            notificationChannel.setDescription("Description");

            if (notificationManager.getNotificationChannel("skoolbuzz_channel_id") == null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }

        prefHelper = new PreferencesHelper(context);

        int icon = R.drawable.app_icon;

        long when = System.currentTimeMillis();
        CharSequence notificationTitle = context.getString(R.string.app_name);

        CharSequence notificationText = message;

        // The large icon is decoded from app_icon before icon may be replaced, so only the small
        // icon changes on Lollipop and later.
        Bitmap ic_largeIcon = BitmapFactory.decodeResource(context.getResources(), icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_app_icon_tp;
        }

        // Signed-in users go to SplashScreen with the from and studentid extras; everyone else
        // gets LoginActivity with no extras.
        if (prefHelper.isSingIn()) {
            iDetail = new Intent(context, SplashScreen.class);
            iDetail.putExtra("from", "notification");
            iDetail.putExtra("studentid", studentsid);

        } else {
            iDetail = new Intent(context, LoginActivity.class);
        }

        iDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mBuilder = new NotificationCompat.Builder(context);
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, and
        // FLAG_ONE_SHOT lets it fire only once.
        resultPendingIntent = PendingIntent.getActivity(this, 1, iDetail, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        Notification PAnotification = mBuilder
                .setSmallIcon(icon)
                .setTicker(notificationTitle)
                .setWhen(when)
                .setLargeIcon(ic_largeIcon)
                .setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setChannelId("skoolbuzz_channel_id")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentIntent(resultPendingIntent)
                .setContentText(notificationText).build();

        // The fixed ID 1 means each new notification replaces the one already shown instead of
        // stacking.
        notificationManager.notify(1, PAnotification);
    }
}
