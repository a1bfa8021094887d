// Stand-in for Firebase's RemoteMessage, because it can't be had here: the push service can't be
// reached and the Firebase Maven serves needs androidx, which Maven can't resolve.
// Built from the message's key/value map; as in FCM, "from" and "gcm.notification.body" are
// taken out of the data.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final String from;
    private final Notification notification;

    public RemoteMessage(Map<String, String> message) {
        data = new HashMap<>(message);
        from = data.remove("from");
        String body = data.remove("gcm.notification.body");
        notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
