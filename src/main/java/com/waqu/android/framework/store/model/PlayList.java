/*
 * Serializable playlist record. Its id is the key KeptPlayListDao uses.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class PlayList implements Serializable {
    public String id;
    public String name;
    public String pic;
    public String cid;
    public int count;
    public long scan_time;
}
