package com.syvovex.chat.ui;

import android.app.PendingIntent;

/** Result of a chat service action started from the UI. */
public interface UiCallback<T> {
    void success(T object);

    void error(int errorCode, T object);

    void userInputRequried(PendingIntent pi, T object);
}
