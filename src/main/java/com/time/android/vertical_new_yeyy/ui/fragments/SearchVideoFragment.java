/*
 * request starts a SearchVideoRequest for the given mode. A tapped item is cast to Video and opens
 * PlayActivity with its index, the current refer and 0L.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.Video;

import unnamed.SearchVideoRequest;

public class SearchVideoFragment extends BaseSearchfragment {

    @Override
    protected void request(int mode) {
        new SearchVideoRequest(this, mode).start();
    }

    @Override
    protected void onItemClick(Object item, int index) {
        PlayActivity.start(searchActivity, (Video) item, index, getRefer(), 0L);
    }
}
