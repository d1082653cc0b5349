/*
 * Static helpers for null-tolerant emptiness checks, lowercase hex MD5 of a UTF-8 string, showing
 * toasts and checking the API level.
 */
package com.waqu.android.framework.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.Collection;
import java.util.Map;

public class CommonUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * A null input hashes as the empty string. The 16-byte digest becomes 32 lowercase hex
     * characters, and b & 0xff maps each byte into 0..255, so -1 prints as ff. Any failure returns
     * an empty string instead of throwing.
     */
    public static String getMd5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * True on API level 11 and above.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
