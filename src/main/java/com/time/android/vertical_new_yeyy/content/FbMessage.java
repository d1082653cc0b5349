package com.time.android.vertical_new_yeyy.content;

/**
 * One message of a feedback session: what the user wrote and the reply.
 */
public class FbMessage implements java.io.Serializable {
    public String sessId;
    public long messageId;
    public String content;
    public String reply;
    public long time;
    public boolean fromUser;
}
