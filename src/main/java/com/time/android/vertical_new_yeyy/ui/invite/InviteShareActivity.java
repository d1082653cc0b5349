package com.time.android.vertical_new_yeyy.ui.invite;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.net.HttpRequester;

import unnamed.*;

/** Sends the invite with the ticked topics; home again when the share succeeded. */
public class InviteShareActivity extends BaseActivity implements View.OnClickListener {
    TextView resultView;
    ShareSuccessReceiver receiver;

    public static void start(Context c, String cids) { c.startActivity(new Intent(c, InviteShareActivity.class).putExtra("cids", cids)); }
    public static Context getDialogContext(InviteShareActivity a) { return a; }
    public static String getProgressMessage(InviteShareActivity a, int shareType) { return a.getString(R.string.invite_sending); }
    public static Activity getShowActivity(InviteShareActivity a) { return a; }
    public static Activity getDismissActivity(InviteShareActivity a) { return a; }
    public static void showInviteSuccess(InviteShareActivity a, int shareType) { a.resultView.setText(R.string.invite_sent); }
    public static Context getToastContext(InviteShareActivity a) { return a; }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(InviteSummaryActivity.column(this, resultView = new TextView(this), InviteSummaryActivity.button(this, R.string.invite_send, this)));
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
