/*
 * Stores KeptPlayList rows in "playlist_kept" keyed by playlist id, so keeping the same playlist
 * twice overwrites one row.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.KeptPlayList;

public class KeptPlayListDao extends AbstractDao<KeptPlayList> {

    public KeptPlayListDao() {
        super("playlist_kept", KeptPlayList.class);
    }

    @Override
    protected String keyOf(KeptPlayList playList) {
        return playList.id;
    }
}
