package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import unnamed.InviteSummary;
import unnamed.InviteSummaryTask;
import unnamed.LoadStatus;

/** The user's invite figures, and the ways to the history, the points and the topic choice. */
public class InviteSummaryActivity extends BaseActivity implements View.OnClickListener {
    LoadStatusView statusView;
    TextView summaryView;
    Button[] buttons = new Button[3];

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteSummaryActivity.class));
    }

    public static void setLoading(InviteSummaryActivity activity, boolean loading) {
        activity.statusView.setStatus(loading ? LoadStatus.STATUS_LOADING : LoadStatus.STATUS_COMPLETION, activity.getRefer());
    }

    public static void showSummary(InviteSummaryActivity activity, InviteSummary summary) {
        if (summary == null) {
            activity.statusView.setStatus(LoadStatus.STATUS_DATA_ERROR, activity.getRefer());
            return;
        }
        activity.summaryView.setText(activity.getString(R.string.invite_summary, summary.inviteCount, summary.acceptCount, summary.integral));
        PrefsUtil.saveStringPrefs("flag_unread_info_data", JsonUtil.toJson(summary));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(statusView = new LoadStatusView(this));
        root.addView(summaryView = new TextView(this));
        String[] names = getResources().getStringArray(R.array.invite_summary_menus);
        for (int i = 0; i < buttons.length; i++) {
            root.addView(buttons[i] = new Button(this));
            buttons[i].setText(names[i]);
            buttons[i].setOnClickListener(this);
        }
        setContentView(root);
        new InviteSummaryTask(this, null).execute();
    }

    @Override
    public void onClick(View v) {
        if (v == buttons[0]) {
            InviteHistoryActivity.start(this);
        } else if (v == buttons[1]) {
            InviteIntegralActivity.start(this);
        } else {
            InviteSelectTypeActivity.start(this);
        }
    }
}
