// Stand-in for Firebase's FirebaseMessagingService, because it can't be had here: the push service
// can't be reached and the Firebase Maven serves needs androidx, which Maven can't resolve.
// A host delivers a message by calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
