package com.syvovex.chat.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.syvovex.chat.entities.Account;
import com.syvovex.chat.ui.UiCallback;
import com.syvovex.chat.xml.Element;
import com.syvovex.chat.xmpp.forms.Data;
import com.syvovex.chat.xmpp.jid.Jid;
import com.syvovex.chat.xmpp.pep.Avatar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local bound service that keeps the app's chat accounts in memory. The XMPP server is not part of
 * this build, so it opens no connection: server actions only keep local state or report "not connected".
 */
public class XmppConnectionService extends Service {
    private static final String TAG = XmppConnectionService.class.getSimpleName();
    /** Error code passed to a UiCallback when the server would be needed. */
    public static final int NOT_CONNECTED = 0;

    private final IBinder mBinder = new XmppConnectionBinder();
    private final List<Account> accounts = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public Account findAccountByJid(Jid jid) {
        String bare = jid.toBareJid().toString();
        for (Account account : accounts) {
            if (account.getJid().toBareJid().toString().equals(bare)) {
                return account;
            }
        }
        return null;
    }

    public void createAccount(Account account) {
        accounts.add(account);
    }

    public void deleteAccount(Account account) {
        accounts.remove(account);
    }

    public void updateKeyInAccount(Account account, String alias) {
        account.setPrivateKeyAlias(alias);
    }

    public Set<String> getKnownHosts() {
        Set<String> hosts = new HashSet<>();
        for (Account account : accounts) {
            hosts.add(account.getJid().getDomainpart());
        }
        return hosts;
    }

    public void pushMamPreferences(Account account, Element prefs) {
        Log.d(TAG, "not connected, archive preferences not sent");
    }

    public void publishAvatar(Account account, Uri image, UiCallback<Avatar> callback) {
        callback.error(NOT_CONNECTED, null);
    }

    public void sendCreateAccountWithCaptchaPacket(Account account, String id, Data data) {
        Log.d(TAG, "not connected, registration not sent");
    }

    public class XmppConnectionBinder extends Binder {
        public XmppConnectionService getService() {
            return XmppConnectionService.this;
        }
    }

    public interface OnAccountUpdate {
        void onAccountUpdate();
    }

    public interface OnCaptchaRequested {
        void onCaptchaRequested(Account account, String id, Data data, Bitmap captcha);
    }

    public interface OnShowErrorToast {
        void onShowErrorToast(int resId);
    }

    public interface OnMamPreferencesFetched {
        void onPreferencesFetched(Element prefs);

        void onPreferencesFetchFailed();
    }

    public interface OnConversationUpdate {
        void onConversationUpdate();
    }

    public interface OnRosterUpdate {
        void onRosterUpdate();
    }
}
