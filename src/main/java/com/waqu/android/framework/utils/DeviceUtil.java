/*
 * Creates a random 32-hex-character id on first use, stores it under flag_device_uid, and returns
 * the stored value afterwards.
 */
package com.waqu.android.framework.utils;

import java.util.UUID;

public class DeviceUtil {

    public static String getUid() {
        String uid = PrefsUtil.getStringPrefs("flag_device_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            PrefsUtil.saveStringPrefs("flag_device_uid", uid);
        }
        return uid;
    }
}
