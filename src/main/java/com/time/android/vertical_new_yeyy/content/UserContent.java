/*
 * Holds a success flag, a message and a user record with uid, avatar and phone.
 */
package com.time.android.vertical_new_yeyy.content;

public class UserContent {
    public boolean success;
    public String msg;
    public User user;

    public static class User {
        public String uid;
        public String avatar;
        public String phone;
    }
}
