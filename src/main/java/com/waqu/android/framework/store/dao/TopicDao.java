/*
 * Stores Topic rows keyed by cid with a liked flag on each. liked returns false for an unknown
 * cid. setLiked changes the passed object and saves it, inserting it if it is new.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.Topic;

public class TopicDao extends AbstractDao<Topic> {

    public TopicDao() {
        super("topic", Topic.class);
    }

    @Override
    protected String keyOf(Topic topic) {
        return topic.cid;
    }

    public boolean liked(String cid) {
        Topic topic = get(cid);
        return topic != null && topic.liked;
    }

    public void setLiked(Topic topic, boolean liked) {
        topic.liked = liked;
        saveOrUpdate(topic);
    }
}
