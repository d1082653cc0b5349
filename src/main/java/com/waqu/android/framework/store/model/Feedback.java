/*
 * Serializable feedback record. FeedbackDao keys it by id and treats an id of 0 as not yet
 * assigned.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class Feedback implements Serializable {
    public long id;
    public String info;
    public String contact;
    public String preInfoIds;
    public String videoTitle;
    public String videoUrl;
    public String videoWid;
    public String sessId;
    public String messageId;
}
