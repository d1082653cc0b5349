/*
 * Holds a topic list and a message string for one response.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;

public class LoginContent {
    public ArrayList<Topic> topics;
    public String message;
}
