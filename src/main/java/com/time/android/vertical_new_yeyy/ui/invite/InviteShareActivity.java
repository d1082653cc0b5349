/*
 * Sends invitations for the ids passed in the "cids" extra and shows the outcome. onCreate
 * registers a ShareSuccessReceiver for "action_share_success" and starts an InviteSendTask with
 * the ids as a form parameter, and onDestroy unregisters the receiver. The static helpers return a
 * fixed progress message and set a fixed result text, whatever share type they are given.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.net.HttpRequester;

import unnamed.*;

public class InviteShareActivity extends BaseActivity {
    TextView resultView;
    ShareSuccessReceiver receiver = new ShareSuccessReceiver(this);

    public static void start(Context c, String cids) { c.startActivity(new Intent(c, InviteShareActivity.class).putExtra("cids", cids)); }
    public static String getProgressMessage(InviteShareActivity a, int shareType) { return "正在唤起..."; }
    public static void showInviteSuccess(InviteShareActivity a, int shareType) { a.resultView.setText("邀请已发出"); }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(resultView = new TextView(this));
        // Registered before the send task starts. It must stay paired with the unregister in
        // onDestroy.
        registerReceiver(receiver, new IntentFilter("action_share_success"));
        new InviteSendTask(this, 0, new HttpRequester().put("cids", getIntent().getStringExtra("cids"))).execute();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
