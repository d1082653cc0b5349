/*
 * Shows the videos stored through ZeromVideoDao, grouped by topic. refresh reads all of them,
 * groups them by cid into KeptItems and sorts the groups with LocalItemComparator. It then gives
 * the topic list to two TopicPanels and a flattened row list to a PlaylistAdapter: a heading
 * string for each group, followed by its videos. An empty view appears when nothing is stored, and
 * tapping it triggers LocalRefreshClickListener. A button opens the download manager, and static
 * getters let helper classes reach the private views.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.TopicContent;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.DownLoadManagerActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicPanel;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.dao.ZeromVideoDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.ZeromVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeptItem;
import unnamed.LocalHideRunnable;
import unnamed.LocalItemComparator;
import unnamed.LocalRefreshClickListener;
import unnamed.PlaylistAdapter;
import unnamed.ScrollSyncListener;

public class LocalFragment extends Fragment {
    private TopicPanel topPanel;
    private TopicPanel bottomPanel;
    private TextView emptyView;
    private PlaylistAdapter adapter;

    public static View getEmptyView(LocalFragment fragment) {
        return fragment.emptyView;
    }

    public static TopicPanel getTopPanel(LocalFragment fragment) {
        return fragment.topPanel;
    }

    public static TopicPanel getBottomPanel(LocalFragment fragment) {
        return fragment.bottomPanel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        topPanel = new TopicPanel(context);
        bottomPanel = new TopicPanel(context);
        topPanel.listView.setScrollListener(new ScrollSyncListener(this));
        bottomPanel.listView.setScrollListener(new ScrollSyncListener(this));
        emptyView = new TextView(context);
        emptyView.setText(R.string.home_local_empty);
        emptyView.setOnClickListener(new LocalRefreshClickListener(this));
        ListView listView = new ListView(context);
        adapter = new PlaylistAdapter(context, "plocal");
        listView.setAdapter(adapter);
        // The host activity must be a BaseActivity, whose button helper builds the download
        // manager button.
        root.addView(((BaseActivity) context).button("下载管理", new View.OnClickListener() {
            public void onClick(View v) {
                DownLoadManagerActivity.start(getActivity());
            }
        }));
        root.addView(topPanel);
        root.addView(emptyView);
        // Zero height with weight 1 lets the list fill whatever space the other children leave.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottomPanel);
        refresh();
        return root;
    }

    public void refresh() {
        // Calls made before onCreateView has created the adapter and panels return here without
        // effect.
        if (adapter == null) {
            return;
        }
        List<ZeromVideo> videos = DaoManager.getDao(ZeromVideoDao.class).getAll();
        // LinkedHashMap keeps the groups in the order each cid first appears, and that is the
        // order the sort starts from.
        Map<String, KeptItem> groups = new LinkedHashMap<String, KeptItem>();
        for (ZeromVideo video : videos) {
            KeptItem item = groups.get(video.cid);
            if (item == null) {
                item = new KeptItem();
                Topic topic = DaoManager.getDao(TopicDao.class).get(video.cid);
                // A cid that TopicDao does not know falls back to TopicContent.getTopicByType.
                item.topic = topic == null ? TopicContent.getTopicByType(video.cid) : topic;
                groups.put(video.cid, item);
            }
            // Counts the videos in each group and copies the running count onto the topic. For
            // example, three videos with one cid leave count 3 on both.
            item.topic.count = ++item.count;
        }
        List<KeptItem> items = new ArrayList<KeptItem>(groups.values());
        Collections.sort(items, new LocalItemComparator(this));
        List<Topic> topics = new ArrayList<Topic>();
        List<Object> rows = new ArrayList<Object>();
        // Each group yields a heading such as "name (3)", then its videos in DAO order. All videos
        // are scanned once for every group.
        for (KeptItem item : items) {
            topics.add(item.topic);
            rows.add(item.topic.name + " (" + item.count + ")");
            for (ZeromVideo video : videos) {
                if (item.topic.cid.equals(video.cid)) {
                    rows.add(video);
                }
            }
        }
        topPanel.listView.setData(topics);
        bottomPanel.listView.setData(topics);
        adapter.setItems(rows);
        // The empty view's visibility follows the group count. Hiding is posted to
        // LocalHideRunnable rather than done inline.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.post(new LocalHideRunnable(this));
        }
    }
}
