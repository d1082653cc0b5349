/*
 * Shows integral records in a ListView backed by InviteIntegralAdapter. The list is filled by an
 * InviteIntegralTask started at the end of onCreate, and getAdapter exposes the adapter
 * statically.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;

import unnamed.*;

public class InviteIntegralActivity extends BaseActivity {
    InviteIntegralAdapter adapter;

    public static void start(Context c) { c.startActivity(new Intent(c, InviteIntegralActivity.class)); }
    public static InviteIntegralAdapter getAdapter(InviteIntegralActivity a) { return a.adapter; }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        ListView list = new ListView(this);
        list.setAdapter(adapter = new InviteIntegralAdapter(this));
        setContentView(list);
        // Started only after the adapter is attached, so the adapter is in place when the task
        // runs.
        new InviteIntegralTask(this).execute();
    }
}
