/*
 * Lists kept videos from KeptVideoDao and lets any screen add or remove one through the static
 * keep method, while item clicks go to a listener bound to this activity. Unlike the playlist
 * list, keep here notifies no callback.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.KeptVideoDao;
import com.waqu.android.framework.store.model.KeptVideo;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.JsonUtil;

import java.util.List;

import unnamed.KeptVideoItemClickListener;
import unnamed.PlaylistAdapter;

public class KeptVideoActivity extends KeptBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, KeptVideoActivity.class));
    }

    /**
     * When kept is true the Video is copied into a KeptVideo by a JSON round trip and stamped with
     * the current wall-clock milliseconds, so keeping an already kept video refreshes its time;
     * when false the record is deleted by wid.
     */
    public static void keep(Video video, boolean kept) {
        KeptVideoDao dao = DaoManager.getDao(KeptVideoDao.class);
        if (kept) {
            KeptVideo k = JsonUtil.fromJson(JsonUtil.toJson(video), KeptVideo.class);
            k.keptTime = System.currentTimeMillis();
            dao.saveOrUpdate(k);
        } else {
            dao.delete(video.wid);
        }
    }

    public static PlaylistAdapter getAdapter(KeptVideoActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setOnItemClickListener(new KeptVideoItemClickListener(this));
    }

    @Override
    protected List<?> loadKept() {
        return DaoManager.getDao(KeptVideoDao.class).getAll();
    }
}
