/*
 * Serializable so FeedbackSessionActivity can pass one message as an Intent extra.
 */
package com.time.android.vertical_new_yeyy.content;

public class FbMessage implements java.io.Serializable {
    public String sessId;
    public long messageId;
    public String content;
    public String reply;
    public long time;
    public boolean fromUser;
}
