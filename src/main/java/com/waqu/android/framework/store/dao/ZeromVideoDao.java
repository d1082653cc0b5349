/*
 * Stores ZeromVideo rows keyed by wid, which VideoDownloader writes after a download.
 * getDownloadUnScanedList loads every row, newest save first, and keeps those whose scanned flag
 * is false.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.ZeromVideo;

import java.util.ArrayList;
import java.util.List;

public class ZeromVideoDao extends AbstractDao<ZeromVideo> {

    public ZeromVideoDao() {
        super("video_zerom", ZeromVideo.class);
    }

    @Override
    protected String keyOf(ZeromVideo video) {
        return video.wid;
    }

    public List<ZeromVideo> getDownloadUnScanedList() {
        List<ZeromVideo> list = new ArrayList<ZeromVideo>();
        for (ZeromVideo video : getAll()) {
            if (!video.scanned) {
                list.add(video);
            }
        }
        return list;
    }
}
