/*
 * Holds a list of FbMessage under datas, the same shape as FbMessageContent.
 */
package com.time.android.vertical_new_yeyy.content;

import java.util.ArrayList;

public class FbMessageSessionContent {
    public ArrayList<FbMessage> datas;
}
