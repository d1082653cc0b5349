/*
 * Holds the mixed result lists of topics, videos and playlists with an integer last_pos, in the
 * same shape as the other list holders.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;

public class SearchContent {
    public int last_pos;
    public ArrayList<Topic> topics;
    public ArrayList<Video> videos;
    public ArrayList<PlayList> playlists;
}
