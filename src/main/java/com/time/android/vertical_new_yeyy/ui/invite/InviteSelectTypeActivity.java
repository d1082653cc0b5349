/*
 * Lets the user pick topic categories in a three-column grid and then move on with the chosen ids.
 * The adapter reports changes through onSelectionChanged, which enables the next button only while
 * something is selected. An InviteTypeTask loads the categories, and setLoading drives the status
 * view. onClick joins the selected values with commas and passes them to InviteShareActivity.
 */
package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;

import unnamed.*;

public class InviteSelectTypeActivity extends BaseActivity implements View.OnClickListener, TopicSelectionListener {
    LoadStatusView statusView;
    TopicTypeGridAdapter adapter;
    View next;

    public static void start(Context c) { c.startActivity(new Intent(c, InviteSelectTypeActivity.class)); }
    public static void setLoading(InviteSelectTypeActivity a, boolean loading) { InviteSummaryActivity.status(a.statusView, loading); }
    public static InviteTypeAdapter<TopicCategory> getAdapter(InviteSelectTypeActivity a) { return a.adapter; }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new TopicTypeGridAdapter(this));
        // Wired before the first onSelectionChanged call, so later selection changes update the
        // button.
        adapter.selectionListener = this;
        setColumn(statusView = new LoadStatusView(this), grid, next = button("下一步", this));
        // Called once up front, so the button starts disabled while nothing is selected.
        onSelectionChanged();
        new InviteTypeTask(this).execute();
    }

    public void onSelectionChanged() {
        next.setEnabled(adapter.selectedIds.size() > 0);
    }

    public void onClick(View v) {
        // Example: selected values 7 and 9 build ",7,9", and substring(1) drops the leading comma
        // to give "7,9". This relies on the button staying disabled with no selection, since
        // substring(1) of an empty string throws.
        String cids = "";
        for (int i = 0; i < adapter.selectedIds.size(); i++) {
            cids += "," + adapter.selectedIds.valueAt(i);
        }
        InviteShareActivity.start(this, cids.substring(1));
    }
}
