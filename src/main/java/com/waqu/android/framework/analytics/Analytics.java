package com.waqu.android.framework.analytics;

import com.waqu.android.framework.utils.LogUtil;

/** Stand-in for the maker's analytics service: logs each event. */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    /**
     * Logs the name and the params array. For example, event("play", "a", "b") logs "event play
     * [a, b]".
     */
    public void event(String name, String... params) {
        LogUtil.d("event " + name + " " + java.util.Arrays.toString(params));
    }
}
