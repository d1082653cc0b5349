/*
 * String helpers for a blank-or-null test and for joining items with a separator.
 */
package com.waqu.android.framework.utils;

public class StringUtil {

    /**
     * Whitespace-only text and the exact text null both count as empty.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * Each item goes through StringBuilder.append, so a null element appears as null. For example,
     * items a and b with a comma give a,b.
     */
    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
