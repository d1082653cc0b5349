/*
 * Lists the playlists the user has kept and lets each be opened or un-kept. The static keep method
 * writes or deletes a kept record in KeptPlayListDao and then notifies whichever PlaylistCallback
 * sits in the static callback field. onCreate registers a listener bound to this activity there
 * and onDestroy clears it, so keep calls made from other screens reach the list only while an
 * instance is alive. loadKept supplies the rows to the base class, and loadData stores a load mode
 * before reapplying the current filter key.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.KeptPlayListDao;
import com.waqu.android.framework.store.model.KeptPlayList;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.utils.JsonUtil;

import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.KeptPlaylistLoadListener;
import unnamed.KeptPlaylistRefreshListener;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistCallback;

public class KeptPlaylistActivity extends KeptBaseActivity {
    /**
     * Static so keep, which runs without an instance, can reach the live list; while it is null
     * keep only updates the store.
     */
    static PlaylistCallback callback;
    public EmptyCallback emptyCallback;
    int loadMode;

    public interface EmptyCallback {
        void onEmpty(String refer);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, KeptPlaylistActivity.class));
    }

    /**
     * When kept is true the PlayList becomes a KeptPlayList through a JSON round trip, which
     * copies fields of matching names, and is saved or updated; when false the record is deleted
     * by playlist id. In both cases the registered callback then receives the kept flag.
     */
    public static void keep(PlayList playList, boolean kept) {
        KeptPlayListDao dao = DaoManager.getDao(KeptPlayListDao.class);
        if (kept) {
            dao.saveOrUpdate(JsonUtil.fromJson(JsonUtil.toJson(playList), KeptPlayList.class));
        } else {
            dao.delete(playList.id);
        }
        if (callback != null) {
            callback.onPlaylistChanged(kept);
        }
    }

    public static PlaylistAdapter getAdapter(KeptPlaylistActivity activity) {
        return activity.adapter;
    }

    public static int getLoadMode(KeptPlaylistActivity activity) {
        return activity.loadMode;
    }

    /**
     * The mode is stored before filterBy runs, so anything reading getLoadMode during the refilter
     * sees the new value.
     */
    public static void loadData(KeptPlaylistActivity activity, int mode) {
        activity.loadMode = mode;
        activity.filterBy(activity.filterKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any callback set by an earlier instance, so the most recently created list
        // receives keep notifications.
        callback = new KeptPlaylistRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows take the first positions, so a position below the header count maps
                // to no playlist and is ignored.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                PlayListDetailActivity.start(context, (PlayList) parent.getItemAtPosition(position), getRefer());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                if (position < listView.getHeaderViewsCount()) {
                    return false;
                }
                // On confirmation the playlist is un-kept, which also notifies the static
                // callback, and a load listener bound to this activity is then notified as well;
                // returning true consumes the long press.
                ConfirmDialog.show(context, "取消收藏这个专辑吗?", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        keep((PlayList) parent.getItemAtPosition(position), false);
                        new KeptPlaylistLoadListener(KeptPlaylistActivity.this).onPlaylistChanged(false);
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so later keep calls no longer reach this destroyed activity.
        callback = null;
        super.onDestroy();
    }

    @Override
    protected List<?> loadKept() {
        return DaoManager.getDao(KeptPlayListDao.class).getAll();
    }
}
