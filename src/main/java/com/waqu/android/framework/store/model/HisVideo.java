/*
 * Video with two extra long fields, msec and time, stored by HisVideoDao.
 */
package com.waqu.android.framework.store.model;

public class HisVideo extends Video {
    public long msec;
    public long time;
}
