/*
 * Stores KeptVideo rows in "video_kept" keyed by wid. Saving an existing wid replaces its row.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.KeptVideo;

public class KeptVideoDao extends AbstractDao<KeptVideo> {

    public KeptVideoDao() {
        super("video_kept", KeptVideo.class);
    }

    @Override
    protected String keyOf(KeptVideo video) {
        return video.wid;
    }
}
