/*
 * Splash screen that decides where the app goes next. onCreate checks the launch counter to detect
 * a first launch, sets up the database, starts background init, starts a background task with the
 * default topic ids when no topic has been liked yet, creates a shortcut, and schedules message 0
 * on LaunchHandler after SPLASH_DELAY. goNext opens the guide on a first launch or the main screen
 * otherwise, then finishes this activity; the ready flag is exposed through static accessors.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.utils.PrefsUtil;

import unnamed.AppUpdater;
import unnamed.LaunchAnalyticsTask;
import unnamed.LaunchHandler;
import unnamed.LaunchInitTask;
import unnamed.ShortcutHelper;
import unnamed.StatusBarHelper;

public class LaunchActivity extends BaseActivity {
    /**
     * Milliseconds between onCreate and the handler's first message.
     */
    static final long SPLASH_DELAY = 1500;

    private boolean ready;
    private boolean firstLaunch;
    private final LaunchHandler handler = new LaunchHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // NEW_TASK lets start be called with a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isReady(LaunchActivity activity) {
        return activity.ready;
    }

    public static void setReady(LaunchActivity activity, boolean ready) {
        activity.ready = ready;
    }

    public static void goNext(LaunchActivity activity) {
        activity.startActivity(new Intent(activity, activity.firstLaunch ? GuideActivity.class : MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        StatusBarHelper.applyStatusBarTint(this);
        // A counter of 0, which is also the default when unset, marks a first launch; goNext uses
        // it to pick the guide screen.
        firstLaunch = PrefsUtil.getIntPrefs("flag_app_launch_count", 0) == 0;
        AppUpdater.initDatabase();
        new Thread(new LaunchInitTask(this)).start();
        // Runs only while the has_topic_liked flag is false or missing; the comma-separated
        // default ids are split into an array for the task.
        if (!PrefsUtil.getBooleanPrefs("has_topic_liked", false)) {
            new Thread(new LaunchAnalyticsTask(this, Config.DEFAULT_TOPICIDS.split(","))).start();
        }
        ShortcutHelper.createShortcut(this);
        handler.sendEmptyMessageDelayed(0, SPLASH_DELAY);
    }

    @Override
    public String getRefer() {
        return "plaunch";
    }
}
