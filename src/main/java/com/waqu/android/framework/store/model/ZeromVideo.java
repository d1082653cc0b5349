/*
 * Video subtype that adds a file path and a scanned flag.
 */
package com.waqu.android.framework.store.model;

public class ZeromVideo extends Video {
    public String path;
    public boolean scanned;
}
