/*
 * Nests topics three levels deep: an array of user types, each with named categories, each
 * category with its own topic list.
 */
package com.time.android.vertical_new_yeyy.content;

import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;

public class UserTypeContent {
    public UserType[] data;

    public static class UserType {
        public ArrayList<Category> categories;
    }

    public static class Category {
        public String name;
        public ArrayList<Topic> topics;
    }
}
