/*
 * Shows all HisVideo records in a list with a status view and a button that opens
 * FilterVideoActivity. The list is reloaded from the DAO in every onResume, so changes made on
 * other screens appear on return.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.HisVideoDao;
import com.waqu.android.framework.store.model.HisVideo;

import java.util.List;

import unnamed.HistoryItemClickListener;
import unnamed.LoadStatus;
import unnamed.PlaylistAdapter;

public class HistoryActivity extends BaseActivity {
    public ListView listView;
    PlaylistAdapter adapter;
    LoadStatusView statusView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    public static PlaylistAdapter getAdapter(HistoryActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button filter = new Button(this);
        filter.setText("筛选");
        filter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterVideoActivity.start(context);
            }
        });
        statusView = new LoadStatusView(this);
        listView = new ListView(this);
        // getRefer gives "history" here.
        adapter = new PlaylistAdapter(this, getRefer());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        setColumn(filter, statusView, listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume rather than onCreate so the list is current after returning from
        // other screens; an empty result puts the status view in its empty state.
        List<HisVideo> videos = DaoManager.getDao(HisVideoDao.class).getAll();
        adapter.setItems(videos);
        statusView.setStatus(videos.isEmpty() ? LoadStatus.STATUS_EMPTY : LoadStatus.STATUS_COMPLETION, getRefer());
    }
}
