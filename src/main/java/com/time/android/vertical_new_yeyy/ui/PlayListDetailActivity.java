/*
 * Shows one playlist passed in the launching intent: a button to keep or un-keep it, a
 * batch-download button, a load status view and a list of its videos. onCreate builds the views,
 * marks the status as loading, then requests the playlist's videos by id; the callback sets the
 * status to error, empty or completion and fills the adapter on success. The kept state is never
 * cached: kept() asks KeptPlayListDao each time, so the button label follows whatever was actually
 * stored after each toggle.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.content.PlaylistVideosContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.KeptPlayListDao;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;

import unnamed.LoadStatus;
import unnamed.PlayListDetailVideoSelectListener;
import unnamed.PlaylistAdapter;
import unnamed.UrlBuilder;
import unnamed.VideoSelectListener;

public class PlayListDetailActivity extends BaseActivity {
    PlayList playList;
    PlaylistAdapter adapter;
    LoadStatusView statusView;

    /**
     * The "playlist" extra is read back in onCreate with getSerializableExtra, and "refer" travels
     * with the same intent.
     */
    public static void start(Context context, PlayList playList, String refer) {
        context.startActivity(new Intent(context, PlayListDetailActivity.class).putExtra("playlist", playList).putExtra("refer", refer));
    }

    /**
     * Throws NullPointerException if called before onCreate has set playList, or when the intent
     * carried no playlist extra.
     */
    public String getPlayListId() {
        return playList.id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playList = (PlayList) getIntent().getSerializableExtra("playlist");
        final Button keep = new Button(this);
        // The label is chosen from the stored kept state, so it is correct even when the playlist
        // was kept on another screen.
        keep.setText(kept() ? "取消收藏" : "收藏");
        keep.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes the opposite of the current stored state, then re-reads it through kept()
                // rather than assuming the write took effect.
                KeptPlaylistActivity.keep(playList, !kept());
                keep.setText(kept() ? "取消收藏" : "收藏");
            }
        });
        Button batch = new Button(this);
        batch.setText("批量下载");
        batch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PlaylistBatchActionActivity.start(context, playList);
            }
        });
        statusView = new LoadStatusView(this);
        ListView listView = new ListView(this);
        adapter = new PlaylistAdapter(this, getRefer());
        listView.setAdapter(adapter);
        final VideoSelectListener selectListener = new PlayListDetailVideoSelectListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed along with the video so the listener knows where in
                // the list the choice was made.
                selectListener.onVideoSelected((Video) adapter.getItem(position), position);
            }
        });
        setColumn(keep, batch, statusView, listView);
        // Loading is shown before the request starts, so the status view is visible until the
        // callback replaces it.
        statusView.setStatus(LoadStatus.STATUS_LOADING, getRefer());
        ServiceManager.getNetworkService().get(UrlBuilder.build("playlist=" + getPlayListId(), "http://videohub.example/v3/playlist/videos.json"), new RequestListener() {
            public void onComplete(int status, String result) {
                PlaylistVideosContent content = JsonUtil.fromJson(result, PlaylistVideosContent.class);
                if (content == null || CommonUtil.isEmpty(content.videos)) {
                    // A null parse result counts as a data error, while a parsed result with no
                    // videos counts as empty; the status code argument is not inspected.
                    statusView.setStatus(content == null ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_EMPTY, getRefer());
                } else {
                    statusView.setStatus(LoadStatus.STATUS_COMPLETION, getRefer());
                    adapter.setItems(content.videos);
                }
            }
        });
    }

    /**
     * True when the DAO holds a row for this playlist id, false otherwise.
     */
    boolean kept() {
        return DaoManager.getDao(KeptPlayListDao.class).get(getPlayListId()) != null;
    }
}
