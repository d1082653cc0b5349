/*
 * Gives the screen size in pixels and converts dp to px with the display density.
 */
package com.waqu.android.framework.utils;

import android.content.Context;

import com.waqu.android.framework.Application;

public class ScreenUtil {
    /**
     * Captured once when the class loads. It stays 0 if no Application instance existed yet and
     * does not follow later rotation.
     */
    public static int WIDTH = Application.getInstance() == null ? 0 : getScreenWidth(Application.getInstance());

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 11dp at density 1.5 gives
        // 16.5 + 0.5 = 17.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
