/*
 * Serializable data holder for an advertisement entry: a position, a type, banner and open URLs,
 * download package details, a video, a ratio and a sequence number.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class Advertisement implements Serializable {
    public int pos;
    public String ad_type;
    public String bannerUrl;
    public String download_url;
    public String openUrl;
    public String download_pkgname;
    public String download_appname;
    public String video;
    public float ratio;
    public long seq;
}
