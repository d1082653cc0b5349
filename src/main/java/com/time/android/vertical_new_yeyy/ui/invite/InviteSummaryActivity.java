/*
 * Landing screen for invites. It shows counts loaded by an InviteSummaryTask and offers buttons
 * for history, integral records and topic selection. showSummary writes the counts into one line
 * and also stores the summary as JSON in preferences; a null summary leaves both unchanged. status
 * is shared with InviteSelectTypeActivity to switch a LoadStatusView between loading and
 * completion.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.utils.*;

import unnamed.*;

public class InviteSummaryActivity extends BaseActivity implements View.OnClickListener {
    LoadStatusView statusView;
    TextView summaryView;
    View history, points;

    public static void start(Context c) { c.startActivity(new Intent(c, InviteSummaryActivity.class)); }
    public static void setLoading(InviteSummaryActivity a, boolean loading) { status(a.statusView, loading); }

    public static void showSummary(InviteSummaryActivity a, InviteSummary s) {
        if (s != null) {
            // Example: counts 5, 3 and 120 give one line with those three numbers separated by " |
            // ".
            a.summaryView.setText("邀请" + s.inviteCount + "人 | 接受" + s.acceptCount + "人 | 积分" + s.integral);
            PrefsUtil.saveStringPrefs("flag_unread_info_data", JsonUtil.toJson(s));
        }
    }

    static void status(LoadStatusView v, boolean loading) {
        // Passes a null refer in both states.
        v.setStatus(loading ? LoadStatus.STATUS_LOADING : LoadStatus.STATUS_COMPLETION, null);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setColumn(statusView = new LoadStatusView(this), summaryView = new TextView(this),
                history = button("邀请记录", this), points = button("积分记录", this), button("选择推荐话题", this));
        new InviteSummaryTask(this).execute();
    }

    /**
     * Compares by identity with the stored views, so the third, unstored button falls into the
     * else branch.
     */
    public void onClick(View v) {
        if (v == history) {
            InviteHistoryActivity.start(this);
        } else if (v == points) {
            InviteIntegralActivity.start(this);
        } else {
            InviteSelectTypeActivity.start(this);
        }
    }
}
