/*
 * Serializable video record, where getUrls returns the urls field itself rather than a copy, so
 * callers share and can change that list, and it is null until set.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Video implements Serializable {
    public String wid;
    public String title;
    public String playlist;
    public String cid;
    public long duration;
    public ArrayList<PlayUrl> urls;

    public List<PlayUrl> getUrls() {
        return urls;
    }
}
