/*
 * Shows a multi-select list of a playlist's videos, loaded one tab at a time through
 * PlaylistBatchVideosRequest, with a download button that hands each checked row to
 * VideoDownloader. tabVideos is keyed by tab index and kept sorted, so its first and last keys
 * bound the range loaded so far: pull-to-refresh asks for the tab before the first one, and
 * load-more asks for the tab after the last one. Static accessors take the activity as a parameter
 * and expose its fields and status view to code holding only an activity reference.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.content.PlaylistVideosContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.RefreshListView;
import com.waqu.android.framework.download.VideoDownloader;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.PlaylistAdapter;
import unnamed.PlaylistBatchVideosRequest;

public class PlaylistBatchActionActivity extends BaseActivity {
    /**
     * Sorted by tab index, so getVideoList concatenates in tab order and firstKey/lastKey give the
     * loaded range; with tabs 2 and 3 loaded, refresh requests 1 and load-more requests 4.
     */
    public final TreeMap<Integer, ArrayList<Video>> tabVideos = new TreeMap<Integer, ArrayList<Video>>();
    PlayList playList;
    int orderBy;
    PlaylistVideosContent content;
    PlaylistAdapter adapter;
    RefreshListView listView;
    LoadStatusView statusView;

    public static void start(Context context, PlayList playList) {
        context.startActivity(new Intent(context, PlaylistBatchActionActivity.class).putExtra("playlist", playList));
    }

    public static PlayList getPlayList(PlaylistBatchActionActivity a) {
        return a.playList;
    }

    public static int getOrderBy(PlaylistBatchActionActivity a) {
        return a.orderBy;
    }

    public static PlaylistVideosContent getContent(PlaylistBatchActionActivity a) {
        return a.content;
    }

    public static void setContent(PlaylistBatchActionActivity a, PlaylistVideosContent content) {
        a.content = content;
    }

    public static PlaylistAdapter getAdapter(PlaylistBatchActionActivity a) {
        return a.adapter;
    }

    public static RefreshListView getListView(PlaylistBatchActionActivity a) {
        return a.listView;
    }

    public static LoadStatusView getStatusView(PlaylistBatchActionActivity a) {
        return a.statusView;
    }

    public static void setStatus(PlaylistBatchActionActivity a, int status, String refer) {
        a.statusView.setStatus(status, refer);
    }

    /**
     * Builds a fresh list on every call by appending each tab's videos in ascending key order; it
     * is empty when no tab has loaded.
     */
    public static List<Video> getVideoList(PlaylistBatchActionActivity a) {
        List<Video> videos = new ArrayList<Video>();
        for (List<Video> tab : a.tabVideos.values()) {
            videos.addAll(tab);
        }
        return videos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playList = (PlayList) getIntent().getSerializableExtra("playlist");
        Button download = new Button(this);
        download.setText("下载");
        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checked positions and getItemAtPosition both count the RefreshListView header
                // row, so keyAt maps to the right video; entries stored as false are skipped.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        VideoDownloader.download(context, (Video) listView.getItemAtPosition(checked.keyAt(i)));
                    }
                }
            }
        });
        statusView = new LoadStatusView(this);
        listView = new RefreshListView(this);
        // Multiple choice mode is what makes getCheckedItemPositions return a non-null array for
        // the download button.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new PlaylistAdapter(this, getRefer());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            public void onRefresh() {
                // Load type 2 with the tab before the first loaded one, clamped at 0, so when tab
                // 0 is already first, tab 0 is requested again; with nothing loaded it also asks
                // for tab 0.
                load(2, tabVideos.isEmpty() ? 0 : Math.max(0, tabVideos.firstKey() - 1));
            }

            public void onLoadMore() {
                int next = tabVideos.isEmpty() ? 0 : tabVideos.lastKey() + 1;
                // When the tab count is known and next is past the last tab, the loading flag is
                // cleared and the footer hidden, which stops RefreshListView from calling
                // onLoadMore again; while content is null, a load is attempted anyway.
                if (content != null && next >= content.tabs.size()) {
                    listView.loadMoreComplete();
                    listView.setHideFooter();
                } else {
                    load(3, next);
                }
            }
        });
        setColumn(download, statusView, listView);
        // Initial load uses type 1 for the first tab.
        load(1, 0);
    }

    void load(int loadType, int tab) {
        new PlaylistBatchVideosRequest(this, loadType, tab).start();
    }
}
