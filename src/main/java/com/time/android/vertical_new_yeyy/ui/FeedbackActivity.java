package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;

import com.waqu.android.framework.store.model.Video;

public class FeedbackActivity extends BaseActivity {

    /** video: the video the feedback concerns, or null. */
    public static void start(Context context, Video video) {
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra("video", video));
    }
}
