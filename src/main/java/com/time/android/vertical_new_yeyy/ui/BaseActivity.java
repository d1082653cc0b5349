package com.time.android.vertical_new_yeyy.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public BaseActivity context = this;

    public String getRefer() {
        return getClass().getSimpleName().replace("Activity", "").toLowerCase();
    }
}
