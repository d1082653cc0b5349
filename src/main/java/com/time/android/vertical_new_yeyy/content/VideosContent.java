/*
 * Holds a list of ScanVideo with related topics and an integer last_pos.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.ScanVideo;
import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;

public class VideosContent {
    public int last_pos;
    public ArrayList<ScanVideo> videos;
    public ArrayList<Topic> topics;
}
