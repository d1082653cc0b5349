package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;

import unnamed.InviteIntegralTask;
import unnamed.InviteIntegralAdapter;

/** The points the user won by inviting. */
public class InviteIntegralActivity extends BaseActivity {
    InviteIntegralAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteIntegralActivity.class));
    }

    public static InviteIntegralAdapter getAdapter(InviteIntegralActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter = new InviteIntegralAdapter(this));
        setContentView(listView);
        new InviteIntegralTask(this, null).execute();
    }
}
