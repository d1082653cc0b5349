package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;

/** The rules of inviting friends. */
public class InviteRuleActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView rule = new TextView(this);
        rule.setText(R.string.invite_rule);
        setContentView(rule);
    }
}
