/*
 * Lists HisVideo records whose titles contain a typed key. Each edit goes through KeyWatcher to
 * FilterVideoHandler. The static setKey and loadVideos let that handler change the key and reload
 * the list. loadVideos rereads every record and refills the adapter.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.HisVideoDao;
import com.waqu.android.framework.store.model.HisVideo;
import com.waqu.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterVideoHandler;
import unnamed.FilterVideoItemClickListener;
import unnamed.PlaylistAdapter;

public class FilterVideoActivity extends BaseActivity {
    ListView listView;
    PlaylistAdapter adapter;
    String filterKey;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FilterVideoActivity.class));
    }

    public static ListView getListView(FilterVideoActivity activity) {
        return activity.listView;
    }

    public static PlaylistAdapter getAdapter(FilterVideoActivity activity) {
        return activity.adapter;
    }

    public static void setFilterKey(FilterVideoActivity activity, String key) {
        activity.filterKey = key;
    }

    /**
     * Rereads every record on each call. A key that StringUtil.isNull accepts keeps all records;
     * otherwise the title must contain the key, case-sensitively, and untitled records are
     * skipped. E.g. key "cat" keeps "Concatenate" but not "Cat".
     */
    public static void loadVideos(FilterVideoActivity activity) {
        List<HisVideo> videos = new ArrayList<HisVideo>();
        for (HisVideo v : DaoManager.getDao(HisVideoDao.class).getAll()) {
            if (StringUtil.isNull(activity.filterKey) || v.title != null && v.title.contains(activity.filterKey)) {
                videos.add(v);
            }
        }
        activity.adapter.setItems(videos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        input.addTextChangedListener(new KeptBaseActivity.KeyWatcher(new FilterVideoHandler(this)));
        listView = new ListView(this);
        adapter = new PlaylistAdapter(this, getRefer());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterVideoItemClickListener(this));
        setColumn(input, listView);
        // First fill runs with filterKey still null, so every record shows.
        loadVideos(this);
    }
}
