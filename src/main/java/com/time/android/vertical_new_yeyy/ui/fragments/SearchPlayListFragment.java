/*
 * request starts a SearchPlaylistRequest for the given mode. A tapped item is cast to PlayList and
 * opens PlayListDetailActivity with the current refer.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import com.time.android.vertical_new_yeyy.ui.PlayListDetailActivity;
import com.waqu.android.framework.store.model.PlayList;

import unnamed.SearchPlaylistRequest;

public class SearchPlayListFragment extends BaseSearchfragment {

    public SearchPlayListFragment() {
        // Sets the inherited position to 1, while SearchVideoFragment keeps the default.
        position = 1;
    }

    @Override
    protected void request(int mode) {
        new SearchPlaylistRequest(this, mode).start();
    }

    @Override
    protected void onItemClick(Object item, int index) {
        PlayListDetailActivity.start(searchActivity, (PlayList) item, getRefer());
    }
}
