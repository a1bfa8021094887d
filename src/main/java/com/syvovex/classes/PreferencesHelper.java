/*
 * Gives each sign-in and settings value in the private "MyPrefs" file its own getter and setter.
 * Each value has its own key, and a missing key reads as "", 0 or false.
 * XmppActivity.removeChatAccount reads the same file for its "userId" key, which is not written
 * here.
 */
package com.syvovex.classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sign-in state and user settings kept in the "MyPrefs" SharedPreferences.
 */
public class PreferencesHelper {

    /**
     * Changing this name or any key means values saved before the change are no longer found, so
     * every getter returns its default.
     */
    private static final String PREFS_NAME = "MyPrefs";
    private static final String KEY_SIGN_IN = "isSignIn";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_LOGIN_MESSAGE = "loginMessage";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "passWord";
    private static final String KEY_PAGER_POSITION = "pagerPosition";
    private static final String KEY_FEE_DUE_TYPE = "feeDueType";
    private static final String KEY_FROM_NOTIFICATION = "isFromNotification";

    /**
     * The same SharedPreferences instance is held for the helper's whole life, so all calls read
     * and write the one shared store.
     */
    private final SharedPreferences mPrefs;

    public PreferencesHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSingIn() {
        return mPrefs.getBoolean(KEY_SIGN_IN, false);
    }

    public void setSingIn(boolean signIn) {
        // apply updates the stored values in memory right away and writes them to disk in the
        // background, so a getter called right after a setter already sees the new value.
        mPrefs.edit().putBoolean(KEY_SIGN_IN, signIn).apply();
    }

    public String getLoginType() {
        return mPrefs.getString(KEY_LOGIN_TYPE, "");
    }

    public void setLoginType(String loginType) {
        mPrefs.edit().putString(KEY_LOGIN_TYPE, loginType).apply();
    }

    public void setLoginMessage(String loginMessage) {
        mPrefs.edit().putString(KEY_LOGIN_MESSAGE, loginMessage).apply();
    }

    public String getUserName() {
        return mPrefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mPrefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getPassWord() {
        return mPrefs.getString(KEY_PASSWORD, "");
    }

    public void setPassWord(String passWord) {
        mPrefs.edit().putString(KEY_PASSWORD, passWord).apply();
    }

    public int getPagerPosition() {
        // A missing key gives position 0, and since apply reports no result, a failed write is
        // only noticed when this default comes back.
        return mPrefs.getInt(KEY_PAGER_POSITION, 0);
    }

    public void setPagerPosition(int position) {
        mPrefs.edit().putInt(KEY_PAGER_POSITION, position).apply();
    }

    public int getFeeDueType() {
        return mPrefs.getInt(KEY_FEE_DUE_TYPE, 0);
    }

    public void setFeeDueType(int feeDueType) {
        mPrefs.edit().putInt(KEY_FEE_DUE_TYPE, feeDueType).apply();
    }

    public void setIsFromNotification(boolean isFromNotification) {
        mPrefs.edit().putBoolean(KEY_FROM_NOTIFICATION, isFromNotification).apply();
    }
}
