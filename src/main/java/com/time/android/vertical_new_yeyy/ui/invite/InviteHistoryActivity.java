package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;

import unnamed.InviteHistoryRequest;
import unnamed.InviteRecordAdapter;

/** The user's invites. */
public class InviteHistoryActivity extends BaseActivity {
    InviteRecordAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteHistoryActivity.class));
    }

    public static InviteRecordAdapter getAdapter(InviteHistoryActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter = new InviteRecordAdapter(this));
        setContentView(listView);
        new InviteHistoryRequest(this, null).start();
    }
}
