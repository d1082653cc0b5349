/*
 * Shows a fixed rule text in a single TextView that fills the screen. start opens it from any
 * Context.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;

public class InviteRuleActivity extends BaseActivity {

    public static void start(Context c) { c.startActivity(new Intent(c, InviteRuleActivity.class)); }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView rule = new TextView(this);
        // The text is a literal, so changing it means changing this line.
        rule.setText("为好友推荐你了解的话题，好友接受邀请即得积分。");
        setContentView(rule);
    }
}
