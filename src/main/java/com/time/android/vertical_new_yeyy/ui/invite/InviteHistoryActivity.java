/*
 * Shows invite records in a plain ListView. onCreate builds the list around an
 * InviteRecordAdapter, then load starts an InviteHistoryRequest. getAdapter is the static route to
 * that adapter from outside the class.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;

import unnamed.*;

public class InviteHistoryActivity extends BaseActivity {
    InviteRecordAdapter adapter;

    public static void start(Context c) { c.startActivity(new Intent(c, InviteHistoryActivity.class)); }
    public static InviteRecordAdapter getAdapter(InviteHistoryActivity a) { return a.adapter; }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        ListView list = new ListView(this);
        list.setAdapter(adapter = new InviteRecordAdapter(this));
        setContentView(list);
        // Runs after setAdapter, so the adapter exists before the request starts.
        load();
    }

    void load() {
        new InviteHistoryRequest(this).start();
    }
}
