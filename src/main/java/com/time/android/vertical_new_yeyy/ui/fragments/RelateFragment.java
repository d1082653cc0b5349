/*
 * Base fragment for the play screen's related lists. It builds a refreshable list with a
 * load-status view stacked on top inside a frame, and reloads the list when the host's current
 * video changes. It must be attached to a PlayActivity, because onAttach casts the activity and
 * getVideo reads the current video from it. activate compares the current video's wid with the one
 * last loaded, so repeated calls for the same video do nothing. Subclasses supply onRefresh,
 * onLoadMore and onItemClick, and the static accessors expose the private state to other classes.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.RefreshListView;
import com.waqu.android.framework.store.model.Video;

import unnamed.PlaylistAdapter;

public abstract class RelateFragment extends Fragment implements RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    public interface LoadListener {
        void onLoaded(String refer);
    }


    public PlaylistAdapter adapter;
    RefreshListView listView;
    private LoadStatusView statusView;
    /**
     * Wid of the video the list was last refreshed for. onCreateView resets it to null, so a newly
     * built view always loads once.
     */
    private String loadedWid;
    private PlayActivity host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if any other activity hosts this fragment.
        host = (PlayActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        adapter = new PlaylistAdapter(getActivity(), "pplays");
        listView = new RefreshListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        root.addView(listView);
        // Added after the list, so it is drawn above it.
        root.addView(statusView = new LoadStatusView(getActivity()));
        loadedWid = null;
        activate();
        return root;
    }

    public void activate() {
        // listView is null before onCreateView, so an early call does nothing. The host must
        // return a video whose wid is non-null.
        if (listView != null && !getVideo(this).wid.equals(loadedWid)) {
            loadedWid = getVideo(this).wid;
            listView.refresh();
        }
    }

    public void deactivate() {
        listView.setSelection(0);
    }

    public void onFirstPageLoaded() {
        listView.setSelection(0);
    }

    public void setLoadStatus(int status, String refer) {
        statusView.setStatus(status, refer);
    }

    public static void setLoadStatus(RelateFragment f, int status, String refer) { f.setLoadStatus(status, refer); }
    public static PlayActivity getHostActivity(RelateFragment f) { return f.host; }
    public static Video getVideo(RelateFragment f) { return getHostActivity(f).getCurrentVideo(); }
    public static RefreshListView getListView(RelateFragment f) { return f.listView; }
    public static PlaylistAdapter getAdapter(RelateFragment f) { return f.adapter; }
    public static LoadStatusView getStatusView(RelateFragment f) { return f.statusView; }
    /**
     * Returns the host activity itself as the listener.
     */
    public static LoadListener getLoadListener(RelateFragment f) { return getHostActivity(f); }
}
