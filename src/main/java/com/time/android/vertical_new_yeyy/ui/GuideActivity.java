package com.time.android.vertical_new_yeyy.ui;

public class GuideActivity extends BaseActivity {
}
