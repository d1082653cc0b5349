/*
 * A topic-filtered tab with the refer "pplaylist", whose reload starts a PlaylistRecommRequest
 * bound to this fragment and the mode. applyMainState scrolls to the top only for tab 1.
 * afterRefresh hides the list header. filterPlaylists returns its input unchanged.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.os.Handler;

import com.time.android.vertical_new_yeyy.content.PlaylistsContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.store.model.PlayList;

import java.util.List;

import unnamed.PlaylistRecommRequest;

public class PlayListFragment extends BaseTopicFilterFragment {
    public PlaylistsContent playlistsContent;
    public boolean isLoading;
    public final Handler handler = new Handler();

    public static LoadStatusView getStatusView(PlayListFragment fragment) {
        return fragment.statusView;
    }

    @Override
    public String getRefer() {
        return "pplaylist";
    }

    @Override
    public void reload(int mode) {
        new PlaylistRecommRequest(this, mode).start();
    }

    public void applyMainState(int tab) {
        if (tab == 1) {
            listView.setSelection(0);
        }
    }

    public void afterRefresh() {
        listView.setHideHeader();
    }

    public List filterPlaylists(List<PlayList> playlists) {
        return playlists;
    }
}
