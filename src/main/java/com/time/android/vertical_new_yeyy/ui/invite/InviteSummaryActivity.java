package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.utils.*;

import unnamed.*;

/** The user's invite figures; opens the history, the points and the topic choice. */
public class InviteSummaryActivity extends BaseActivity implements View.OnClickListener {
    LoadStatusView statusView;
    TextView summaryView;
    View historyButton, integralButton;

    public static void start(Context c) { c.startActivity(new Intent(c, InviteSummaryActivity.class)); }
    public static void setLoading(InviteSummaryActivity a, boolean loading) { a.statusView.setStatus(loading ? LoadStatus.STATUS_LOADING : LoadStatus.STATUS_COMPLETION, a.getRefer()); }

    public static void showSummary(InviteSummaryActivity a, InviteSummary s) {
        if (s != null) {
            a.summaryView.setText(a.getString(R.string.invite_summary, s.inviteCount, s.acceptCount, s.integral));
            PrefsUtil.saveStringPrefs("flag_unread_info_data", JsonUtil.toJson(s));
        }
    }

    static LinearLayout column(Context c, View... views) {
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        for (View v : views) {
            root.addView(v);
        }
        return root;
    }

    static Button button(Context c, int text, View.OnClickListener l) {
        Button b = new Button(c);
        b.setText(text);
        b.setOnClickListener(l);
        return b;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(column(this, statusView = new LoadStatusView(this), summaryView = new TextView(this), historyButton = button(this, R.string.invite_history, this),
                integralButton = button(this, R.string.invite_points, this), button(this, R.string.invite_topics, this)));
        new InviteSummaryTask(this, null).execute();
    }

    @Override
    public void onClick(View v) {
        if (v == historyButton) {
            InviteHistoryActivity.start(this);
        } else if (v == integralButton) {
            InviteIntegralActivity.start(this);
        } else {
            InviteSelectTypeActivity.start(this);
        }
    }
}
