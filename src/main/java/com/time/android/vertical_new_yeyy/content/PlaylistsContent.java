/*
 * Holds a list of playlists with related topics and an integer last_pos.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;

public class PlaylistsContent {
    public int last_pos;
    public ArrayList<PlayList> playlists;
    public ArrayList<Topic> topics;
}
