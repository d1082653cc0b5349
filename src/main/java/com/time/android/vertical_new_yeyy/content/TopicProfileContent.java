/*
 * One topic with its videos; GuideActivity shows the topic only when both this object and its
 * topic are non-null.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;

public class TopicProfileContent {
    public Topic topic;
    public ArrayList<Video> videos;
}
