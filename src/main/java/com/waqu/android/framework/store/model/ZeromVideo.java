package com.waqu.android.framework.store.model;

/**
 * A downloaded video.
 */
public class ZeromVideo extends Video {
    public String path;
    public boolean scanned;
}
