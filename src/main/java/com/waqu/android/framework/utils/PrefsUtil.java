/*
 * Reads and writes typed values in the private waqu_prefs file of the application context. Every
 * save and delete uses commit, which writes synchronously and blocks the calling thread.
 */
package com.waqu.android.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.waqu.android.framework.Application;

public class PrefsUtil {

    private static SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences("waqu_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Falls back to the device id when no profile is saved. That default is evaluated even when a
     * profile exists, so the first call always creates and stores a device id.
     */
    public static String getProfile() {
        return getStringPrefs("flag_profile_uid", DeviceUtil.getUid());
    }

    public static void saveProfile(String uid) {
        saveStringPrefs("flag_profile_uid", uid);
    }

    /**
     * Returns def when the key is absent. A value stored under the key with another type throws
     * ClassCastException.
     */
    public static String getStringPrefs(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void saveStringPrefs(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static int getIntPrefs(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void saveIntPrefs(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static boolean getBooleanPrefs(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void saveBooleanPrefs(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Removes the key, so later reads return the caller's default.
     */
    public static void delete(String key) {
        prefs().edit().remove(key).commit();
    }
}
