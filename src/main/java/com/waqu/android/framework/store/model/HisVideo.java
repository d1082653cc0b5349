package com.waqu.android.framework.store.model;

public class HisVideo extends Video {
    /** position reached, in milliseconds */
    public long msec;
    /** when it was played */
    public long time;
}
