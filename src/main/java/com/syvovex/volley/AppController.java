package com.syvovex.volley;

import android.app.Application;
import android.content.Context;

/**
 * Application class; gives static access to the application context.
 */
public class AppController extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
