/*
 * Asks ConnectivityManager for the active network and reports whether it is connected, with false
 * when there is no manager or no network. The int overload shows a short toast for any nonzero
 * mode when there is no connection, so 5 behaves like 1; mode 0 stays silent.
 */
package com.syvovex.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells whether a network is connected; modes 1 and 2 also tell the user when it is not.
 */
public class CheckInternetConnection {

    private final Context mContext;

    public CheckInternetConnection(Context context) {
        mContext = context;
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean checkInternet(int mode) {
        boolean connected = checkInternet();
        if (!connected && mode != 0) {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
