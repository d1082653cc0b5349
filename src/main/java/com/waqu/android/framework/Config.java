/*
 * Shared constants: a client tag and a default comma-separated list of topic ids.
 */
package com.waqu.android.framework;

public class Config {
    public static final String CLIENT_TAG = "vertical_new_yeyy";
    public static final String DEFAULT_TOPICIDS = "101,102";
}
