/*
 * Related-playlists variant of RelateFragment. Refresh starts a RelatedPlaylistsRequest in mode 2
 * and load-more starts one in mode 3. A tap hands the tapped PlayList to listener, and content is
 * read and written through the static accessors.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.content.PlaylistsContent;
import com.waqu.android.framework.store.model.PlayList;

import unnamed.PlaylistClickListener;
import unnamed.RelatedPlaylistsRequest;

public class RelatePlaylistFragment extends RelateFragment {
    /**
     * Must be set before items can be tapped, because onItemClick uses it without a null check.
     */
    public PlaylistClickListener listener;
    private PlaylistsContent content;

    public static PlaylistsContent getPlaylistsContent(RelatePlaylistFragment f) { return f.content; }
    public static void setPlaylistsContent(RelatePlaylistFragment f, PlaylistsContent content) { f.content = content; }

    @Override
    public void onRefresh() {
        new RelatedPlaylistsRequest(this, 2).start();
    }

    @Override
    public void onLoadMore() {
        new RelatedPlaylistsRequest(this, 3).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onPlaylistSelected((PlayList) parent.getItemAtPosition(position));
    }
}
