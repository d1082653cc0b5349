/*
 * Holds a topic list and builds bare Topic objects from a cid.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;

public class TopicContent {
    public ArrayList<Topic> topics;

    /**
     * Only cid "-1" also gets a fixed display name; any other cid, null included, yields a Topic
     * with only cid set.
     */
    public static Topic getTopicByType(String cid) {
        Topic topic = new Topic();
        topic.cid = cid;
        if ("-1".equals(cid)) {
            topic.name = "全部";
        }
        return topic;
    }
}
