// Stand-in for Firebase's FirebaseInstanceId, because it can't be had here: the push service can't
// be reached and the Firebase Maven serves needs androidx, which Maven can't resolve.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Makes this install's token once, then returns the same one. */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
