package com.time.android.vertical_new_yeyy.ui;

import android.app.Activity;
import android.content.Intent;

import com.waqu.android.framework.store.model.Topic;

public class TopicHomeActivity extends BaseActivity {

    public static void start(Activity activity, Topic topic, String refer, String sourceTag) {
        activity.startActivity(new Intent(activity, TopicHomeActivity.class).putExtra("topic", topic).putExtra("refer", refer).putExtra("source", sourceTag));
    }
}
