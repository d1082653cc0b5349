/*
 * Builds a search result screen from a RefreshListView whose header is one TopicPanel. A second,
 * identical panel floats over the list inside a FrameLayout and appears once the header scrolls
 * away. Pull-to-refresh and load-more both go through changeState, which sets isLoading and calls
 * the subclass's request. Both panels receive the same topic list from showTopics. Both are wired
 * to SearchScrollSyncListener and SearchTopicItemClickListener, bound to this fragment.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.content.SearchContent;
import com.time.android.vertical_new_yeyy.content.TopicContent;
import com.time.android.vertical_new_yeyy.ui.SearchActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.RefreshListView;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicPanel;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaylistAdapter;
import unnamed.SearchScrollSyncListener;
import unnamed.SearchTopicItemClickListener;
import unnamed.SearchViewHider;

public abstract class BaseSearchfragment extends Fragment {
    public SearchActivity searchActivity;
    public TopicPanel listPane;
    public TopicPanel searchPane;
    public RefreshListView listView;
    public PlaylistAdapter adapter;
    public LoadStatusView statusView;
    public SearchContent searchContent;
    public String categoryId;
    public String searchKeyword;
    public int searchMode;
    public int loadMode;
    public int position;
    public boolean isLoading;

    protected abstract void request(int mode);

    protected abstract void onItemClick(Object item, int index);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // searchActivity must be assigned before pane() and getRefer() run, because both use it.
        searchActivity = (SearchActivity) getActivity();
        listPane = pane();
        searchPane = pane();
        searchPane.setVisibility(View.GONE);
        statusView = new LoadStatusView(searchActivity);
        adapter = new PlaylistAdapter(searchActivity, getRefer());
        listView = new RefreshListView(searchActivity);
        // The header is added before setAdapter and cannot be selected; its count is subtracted
        // from click positions below.
        listView.addHeaderView(listPane, null, false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            public void onRefresh() {
                // Refresh uses mode 2 and load-more uses mode 3. Mode 2 also clears categoryId in
                // changeState.
                changeState(2);
            }

            public void onLoadMore() {
                changeState(3);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index passed is relative to the adapter data. With one header, list position
                // 3 becomes item index 2.
                BaseSearchfragment.this.onItemClick(parent.getItemAtPosition(position), position - listView.getHeaderViewsCount());
            }
        });
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                // Position 0 is the header and position 1 the first row. Once both have scrolled
                // past the top, the overlay panel shows; otherwise hiding is deferred through a
                // posted SearchViewHider.
                if (listView.getFirstVisiblePosition() > 1) {
                    searchPane.setVisibility(View.VISIBLE);
                } else {
                    searchPane.post(new SearchViewHider(BaseSearchfragment.this));
                }
            }
        });
        LinearLayout column = new LinearLayout(searchActivity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(statusView);
        column.addView(listView);
        FrameLayout root = new FrameLayout(searchActivity);
        root.addView(column);
        // Added last so that it draws on top of the list column.
        root.addView(searchPane);
        return root;
    }

    /**
     * Each pane gets its own TopicView, added after its list, so TopicPanel.reset has a view to
     * hide.
     */
    private TopicPanel pane() {
        TopicPanel pane = new TopicPanel(searchActivity);
        pane.topicView = new TopicView(searchActivity);
        pane.addView(pane.topicView);
        pane.listView.setScrollListener(new SearchScrollSyncListener(this));
        pane.listView.setItemClickListener(new SearchTopicItemClickListener(this));
        return pane;
    }

    /**
     * Only refresh (mode 2) clears categoryId before the request. Every mode marks loading.
     */
    public void changeState(int mode) {
        if (mode == 2) {
            categoryId = null;
        }
        isLoading = true;
        request(mode);
    }

    /**
     * Puts the topic from TopicContent.getTopicByType("-1") first, ahead of the given topics. For
     * example, 3 topics produce 4 entries, and the same list object goes to both panels.
     */
    public void showTopics(List<Topic> topics) {
        List<Topic> all = new ArrayList<Topic>();
        all.add(TopicContent.getTopicByType("-1"));
        all.addAll(topics);
        listPane.listView.setData(all);
        searchPane.listView.setData(all);
    }

    public String getRefer() {
        return searchActivity.getRefer();
    }
}
