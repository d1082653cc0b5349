/*
 * Plain data holder for one advertising response: three lists of Advertisement, a float ratio, and
 * a nested click action that may carry an open URL or a package name to download.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Advertisement;

import java.util.ArrayList;

public class AdContent {
    public ArrayList<Advertisement> info;
    public ArrayList<Advertisement> pre;
    public ArrayList<Advertisement> pause;
    public float ratio;
    public Actions actions;

    public static class Actions {
        public Click click;
    }

    public static class Click {
        public Download download;
        public String openurl;
    }

    public static class Download {
        public String pkgname;
    }
}
