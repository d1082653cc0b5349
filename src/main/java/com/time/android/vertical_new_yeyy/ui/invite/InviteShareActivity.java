package com.time.android.vertical_new_yeyy.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.net.HttpRequester;

import unnamed.InviteSendTask;
import unnamed.ShareSuccessReceiver;

/** Sends the invite with the ticked topics; back home once the share succeeded. */
public class InviteShareActivity extends BaseActivity implements View.OnClickListener {
    TextView resultView;
    ShareSuccessReceiver receiver;

    public static void start(Context context, String cids) {
        context.startActivity(new Intent(context, InviteShareActivity.class).putExtra("cids", cids));
    }

    public static Context getDialogContext(InviteShareActivity activity) {
        return activity.context;
    }

    public static String getProgressMessage(InviteShareActivity activity, int shareType) {
        return activity.getString(R.string.invite_sending);
    }

    public static Activity getShowActivity(InviteShareActivity activity) {
        return activity;
    }

    public static Activity getDismissActivity(InviteShareActivity activity) {
        return activity;
    }

    public static void showInviteSuccess(InviteShareActivity activity, int shareType) {
        activity.resultView.setText(R.string.invite_sent);
    }

    public static Context getToastContext(InviteShareActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(resultView = new TextView(this));
        Button send = new Button(this);
        send.setText(R.string.invite_send);
        send.setOnClickListener(this);
        root.addView(send);
        setContentView(root);
        registerReceiver(receiver = new ShareSuccessReceiver(this, null), new IntentFilter("action_share_success"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        new InviteSendTask(this, 0, new HttpRequester().put("cids", getIntent().getStringExtra("cids"))).execute();
    }
}
