/*
 * Formats epoch milliseconds by pattern with a fresh default-locale SimpleDateFormat per call.
 */
package com.waqu.android.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
