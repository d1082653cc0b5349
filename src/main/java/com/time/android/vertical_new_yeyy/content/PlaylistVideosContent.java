/*
 * Holds tab labels with the index of the current tab, plus lists of videos and topics.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;

public class PlaylistVideosContent {
    public int currentTab;
    public ArrayList<String> tabs;
    public ArrayList<Video> videos;
    public ArrayList<Topic> topics;
}
