/*
 * Related-videos variant of RelateFragment. Refresh is handed to a new
 * RelateVideosRefreshListener, load-more starts a RelatedVideosRequest in mode 3, and taps go to
 * listener. loadNextSection lets a mode-2 load chain straight into load-more when the current
 * video has a playlist and fewer than ten videos are held.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.content.VideosContent;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.StringUtil;

import unnamed.RelateVideosHandler;
import unnamed.RelateVideosRefreshListener;
import unnamed.RelatedVideosRequest;
import unnamed.VideoSelectListener;

public class RelateVideosFragment extends RelateFragment {
    public VideoSelectListener listener;
    /**
     * Created along with the fragment and bound to it.
     */
    private final RelateVideosHandler handler = new RelateVideosHandler(this);
    private VideosContent content;

    public static VideosContent getVideosContent(RelateVideosFragment f) { return f.content; }
    public static void setVideosContent(RelateVideosFragment f, VideosContent content) { f.content = content; }
    public static RelateVideosHandler getHandler(RelateVideosFragment f) { return f.handler; }
    public static PlayActivity.PlayHelper getPlayController(RelateVideosFragment f) { return getHostActivity(f).playHelper; }
    public static boolean hasNextSection(RelateVideosFragment f) { return !StringUtil.isNull(getVideo(f).playlist); }

    /**
     * Example: with mode 2, a non-empty playlist and content holding 4 videos, content is cleared,
     * the footer is shown and loadMore runs. With 10 or more videos, no playlist, or mode 3,
     * nothing happens. A null content or null video list counts as fewer than ten.
     */
    public static void loadNextSection(RelateVideosFragment f, int loadMode) {
        if (loadMode == 2 && hasNextSection(f) && (f.content == null || f.content.videos == null || f.content.videos.size() < 10)) {
            f.content = null;
            f.listView.setShowFooter();
            f.listView.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        new RelateVideosRefreshListener(this).onRefresh();
    }

    @Override
    public void onLoadMore() {
        new RelatedVideosRequest(this, 3).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes position minus one, so the row at position 1 is reported as index 0.
        listener.onVideoSelected((Video) parent.getItemAtPosition(position), position - 1);
    }
}
