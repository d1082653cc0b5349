/*
 * Serializable topic record holding id, name, picture, liked flag, count and status.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class Topic implements Serializable {
    public String cid;
    public String name;
    public String pic;
    public boolean liked;
    public int count;
    public int status;
}
