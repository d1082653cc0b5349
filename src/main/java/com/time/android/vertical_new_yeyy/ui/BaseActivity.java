package com.time.android.vertical_new_yeyy.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public BaseActivity context = this;

    /** The tag this screen reports as the refer of what it opens. */
    public String getRefer() {
        return getClass().getSimpleName().replace("Activity", "").toLowerCase();
    }
}
