package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InviteTypeAdapter;
import unnamed.InviteTypeTask;
import unnamed.LoadStatus;
import unnamed.TopicCategory;
import unnamed.TopicSelectionListener;
import unnamed.TopicTypeGridAdapter;

/** Ticks the topics to recommend, then opens the share screen with them. */
public class InviteSelectTypeActivity extends BaseActivity implements View.OnClickListener, TopicSelectionListener {
    LoadStatusView statusView;
    TopicTypeGridAdapter adapter;
    Button shareButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteSelectTypeActivity.class));
    }

    public static void setLoading(InviteSelectTypeActivity activity, boolean loading) {
        activity.statusView.setStatus(loading ? LoadStatus.STATUS_LOADING : LoadStatus.STATUS_COMPLETION, activity.getRefer());
    }

    public static InviteTypeAdapter<TopicCategory> getAdapter(InviteSelectTypeActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(statusView = new LoadStatusView(this));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new TopicTypeGridAdapter(this));
        adapter.selectionListener = this;
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(shareButton = new Button(this));
        shareButton.setText(R.string.invite_next);
        shareButton.setEnabled(false);
        shareButton.setOnClickListener(this);
        setContentView(root);
        new InviteTypeTask(this, null).execute();
    }

    @Override
    public void onSelectionChanged() {
        shareButton.setEnabled(adapter.selectedIds.size() > 0);
    }

    @Override
    public void onClick(View v) {
        List<String> cids = new ArrayList<String>();
        for (int i = 0; i < adapter.selectedIds.size(); i++) {
            cids.add(adapter.selectedIds.valueAt(i));
        }
        InviteShareActivity.start(this, TextUtils.join(",", cids));
    }
}
