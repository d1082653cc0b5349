package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;

public class HistoryActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }
}
