/*
 * A base for tabs that filter a list by topic. It stacks two TopicPanels (the second hidden), a
 * status view and a RefreshListView backed by PlaylistAdapter. Subclasses supply getRefer and
 * reload. onCreateView fills the topics, registers TopicChangeReceiver for topic-change broadcasts
 * and starts reload(2); onDestroyView unregisters the receiver. Topic clicks and scrolls in both
 * panels go to shared listener classes. selectedCid starts as "-1" and is matched against topic
 * cids to mark the active index in both panels.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.time.android.vertical_new_yeyy.ui.PlayListDetailActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.RefreshListView;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicPanel;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHelper;
import unnamed.FilterCloseClickListener;
import unnamed.FilterScrollSyncListener;
import unnamed.FilterTopicItemClickListener;
import unnamed.FilterViewHideTask;
import unnamed.PlaylistAdapter;
import unnamed.TopicChangeReceiver;

public abstract class BaseTopicFilterFragment extends Fragment {

    public TopicPanel leftPane;
    public TopicPanel rightPane;
    public String selectedCid = "-1";
    public RefreshListView listView;
    public PlaylistAdapter adapter;
    LoadStatusView statusView;
    private final TopicChangeReceiver receiver = new TopicChangeReceiver(this);

    public static MainActivity getHostActivity(BaseTopicFilterFragment fragment) {
        return (MainActivity) fragment.getActivity();
    }

    /**
     * Does nothing until onCreateView has set leftPane. A null MainActivity.topics becomes an
     * empty list. Each topic whose cid equals selectedCid sets the active index in both panels, so
     * with duplicate cids the last match wins.
     */
    public static void reloadTopics(BaseTopicFilterFragment fragment) {
        if (fragment.leftPane == null) {
            return;
        }
        List<Topic> topics = MainActivity.topics == null ? new ArrayList<Topic>() : MainActivity.topics;
        fragment.leftPane.listView.setData(topics);
        fragment.rightPane.listView.setData(topics);
        for (int i = 0; i < topics.size(); i++) {
            if (fragment.selectedCid.equals(topics.get(i).cid)) {
                fragment.leftPane.setActiveIndex(i);
                fragment.rightPane.setActiveIndex(i);
            }
        }
    }

    public abstract String getRefer();

    public abstract void reload(int mode);

    /**
     * The adapter's list is cleared before reloading, so earlier rows are gone while the request
     * runs.
     */
    public void changeState(int mode) {
        adapter.setList(null);
        reload(mode);
    }

    public void hideFilter() {
        rightPane.post(new FilterViewHideTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        leftPane = new TopicPanel(context);
        rightPane = new TopicPanel(context);
        rightPane.setVisibility(View.GONE);
        rightPane.setOnClickListener(new FilterCloseClickListener(this));
        // Both panes get the same listener types, so a pick or scroll in either one is handled the
        // same way.
        for (TopicPanel pane : new TopicPanel[] {leftPane, rightPane}) {
            pane.listView.setOnItemClickListener(new FilterTopicItemClickListener(this));
            pane.listView.setScrollListener(new FilterScrollSyncListener(this));
            root.addView(pane);
        }
        statusView = new LoadStatusView(context);
        root.addView(statusView);
        listView = new RefreshListView(context);
        // getRefer runs on the subclass during view creation, so it must not depend on state set
        // later.
        adapter = new PlaylistAdapter(context, getRefer());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            public void onRefresh() {
                // Refresh shows the list header before asking for mode 2. Load-more asks for mode
                // 3 without touching the header.
                listView.setShowHeader();
                reload(2);
            }

            public void onLoadMore() {
                reload(3);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Video) {
                    // The position is reduced by the header count, and the trailing 0L is passed
                    // to PlayActivity.start as given.
                    PlayActivity.start(getActivity(), (Video) item, position - listView.getHeaderViewsCount(), getRefer(), 0L);
                } else if (item instanceof PlayList) {
                    PlayListDetailActivity.start(getActivity(), (PlayList) item, getRefer());
                }
            }
        });
        root.addView(listView);
        // Topics are filled before the receiver is registered and before the first reload.
        reloadTopics(this);
        context.registerReceiver(receiver, new IntentFilter(AppConfigHelper.ACTION_TOPIC_CHANGE));
        reload(2);
        return root;
    }

    @Override
    public void onDestroyView() {
        // This must pair with registerReceiver in onCreateView. Android throws
        // IllegalArgumentException when a receiver is unregistered without having been registered.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
