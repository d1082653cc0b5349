package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;

public class CommonWebviewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, CommonWebviewActivity.class).putExtra("url", url));
    }
}
