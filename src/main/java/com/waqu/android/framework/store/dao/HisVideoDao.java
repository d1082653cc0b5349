/*
 * Stores HisVideo rows in "video_his" keyed by wid. A video with a null wid is not saved.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.HisVideo;

public class HisVideoDao extends AbstractDao<HisVideo> {

    public HisVideoDao() {
        super("video_his", HisVideo.class);
    }

    @Override
    protected String keyOf(HisVideo video) {
        return video.wid;
    }
}
