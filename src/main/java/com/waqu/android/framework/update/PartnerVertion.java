/*
 * Plain holder for a release's version number, download url and description text.
 */
package com.waqu.android.framework.update;

public class PartnerVertion {
    public int version;
    public String url;
    public String description;
}
