/*
 * Binds XmppConnectionService for as long as the activity is started: onStart requests the binding
 * and onStop releases it. When the binder arrives, the service is stored in a public field and the
 * subclass's onBackendConnected runs, so any work that needs the service belongs there. refreshUi
 * lets any thread ask the subclass to redraw through refreshUiReal on the UI thread.
 */
package com.syvovex.chat.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.syvovex.chat.services.XmppConnectionService;
import com.syvovex.chat.xmpp.jid.Jid;

/** Base activity that binds XmppConnectionService while started. */
public abstract class XmppActivity extends AppCompatActivity {

    /**
     * Null until the first connection; onServiceDisconnected leaves it set, so only
     * xmppConnectionServiceBound shows whether the service is still usable.
     */
    public XmppConnectionService xmppConnectionService;
    public boolean xmppConnectionServiceBound = false;
    private boolean mBindRequested = false;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Robolectric hands a null binder unless a test supplies the service.
            if (service instanceof XmppConnectionService.XmppConnectionBinder) {
                xmppConnectionService = ((XmppConnectionService.XmppConnectionBinder) service).getService();
                xmppConnectionServiceBound = true;
                onBackendConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            xmppConnectionServiceBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (!mBindRequested) {
            // bindService returns false when the binding cannot be made, which leaves
            // mBindRequested false, so the next onStart tries again and onStop never unbinds a
            // connection it does not hold.
            mBindRequested = bindService(new Intent(this, XmppConnectionService.class),
                    mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBindRequested) {
            unbindService(mConnection);
            mBindRequested = false;
            xmppConnectionServiceBound = false;
        }
    }

    /** Removes the chat account that sign-in made (MyPrefs "userId"), as the teacher's logout does. */
    protected void removeChatAccount() {
        try {
            // With no stored "userId" the empty default reaches Jid.fromString, which throws "JID
            // is empty". That exception, and the NullPointerException raised when no service is
            // connected yet, are caught and only printed.
            String userId = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("userId", "");
            xmppConnectionService.deleteAccount(xmppConnectionService.findAccountByJid(Jid.fromString(userId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUiReal();
            }
        });
    }

    protected abstract void refreshUiReal();

    protected abstract void onBackendConnected();

    protected SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }
}
