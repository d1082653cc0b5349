package com.time.android.vertical_new_yeyy.ui;

import android.os.Bundle;

import unnamed.AppUpdater;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpdater.checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdater.checkForcedUpdate(this);
    }
}
