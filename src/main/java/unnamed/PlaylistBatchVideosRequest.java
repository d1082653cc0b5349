/*
 * Fetches one page of playlist videos for the batch action screen and applies it. loadType picks
 * the UI the request drives: 1 is a first load with loading and completion status, 2 ends a
 * pull-to-refresh, and 3 ends a load-more. The reply is stored as the activity's content and its
 * topics are saved. Its videos go under the reply's current tab, then the adapter is refilled from
 * the activity's video list and the list header and footer are set by that tab's place.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.PlaylistVideosContent;
import com.time.android.vertical_new_yeyy.ui.PlaylistBatchActionActivity;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;

public class PlaylistBatchVideosRequest extends GetRequest {
    final PlaylistBatchActionActivity activity;
    private int loadType;
    private int tab;

    public PlaylistBatchVideosRequest(PlaylistBatchActionActivity activity, int loadType, int tab) {
        this.activity = activity;
        this.loadType = loadType;
        this.tab = tab;
    }

    @Override
    protected void onPreExecute() {
        if (this.loadType == 1) {
            PlaylistBatchActionActivity.setStatus(this.activity, LoadStatus.STATUS_LOADING, this.activity.getRefer());
        }
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        // A missing playlist sends an empty id and a scan time of 0 instead of failing.
        params.put("playlist", PlaylistBatchActionActivity.getPlayList(this.activity) == null ? "" : PlaylistBatchActionActivity.getPlayList(this.activity).id);
        params.put("tab", this.tab);
        params.put("scantime", PlaylistBatchActionActivity.getPlayList(this.activity) == null ? 0L : PlaylistBatchActionActivity.getPlayList(this.activity).scan_time);
        params.put("size", 10);
        params.put("orderby", PlaylistBatchActionActivity.getOrderBy(this.activity));
        return UrlBuilder.build(params.toQueryString(), "http://videohub.example/v3/playlist/videos.json");
    }

    @Override
    protected void onPostExecute(int statusCode, String response) {
        // The loading state ends before parsing, so the status or list spinner stops even when the
        // reply is empty or unparsable.
        if (this.loadType == 1) {
            PlaylistBatchActionActivity.setStatus(this.activity, LoadStatus.STATUS_COMPLETION, this.activity.getRefer());
        } else if (this.loadType == 3) {
            PlaylistBatchActionActivity.getListView(this.activity).loadMoreComplete();
        } else if (this.loadType == 2) {
            PlaylistBatchActionActivity.getListView(this.activity).refreshComplete();
        }
        // The parsed content, possibly null, replaces the activity's previous content, and every
        // later getContent call reads this reply.
        PlaylistBatchActionActivity.setContent(this.activity, JsonUtil.fromJson(response, PlaylistVideosContent.class));
        if (PlaylistBatchActionActivity.getContent(this.activity) != null && !CommonUtil.isEmpty(PlaylistBatchActionActivity.getContent(this.activity).topics)) {
            TopicUtil.saveTopics(PlaylistBatchActionActivity.getContent(this.activity).topics, false);
        }
        if (PlaylistBatchActionActivity.getContent(this.activity) == null || CommonUtil.isEmpty(PlaylistBatchActionActivity.getContent(this.activity).videos)) {
            // For refresh or load-more an empty reply changes nothing more, so current items stay
            // on screen. Only a first load clears the adapter and shows an error: a data error
            // when connected, a network error otherwise.
            if (this.loadType == 1) {
                PlaylistBatchActionActivity.getStatusView(this.activity).setStatus(NetworkUtil.isConnected(this.activity.context) ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, this.activity.getRefer());
                PlaylistBatchActionActivity.getAdapter(this.activity).clear();
                PlaylistBatchActionActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
        } else {
            // Videos are keyed by the tab the server reports in currentTab, not by the tab that
            // was requested.
            this.activity.tabVideos.put(PlaylistBatchActionActivity.getContent(this.activity).currentTab, PlaylistBatchActionActivity.getContent(this.activity).videos);
            PlaylistBatchActionActivity.getAdapter(this.activity).setItems(PlaylistBatchActionActivity.getVideoList(this.activity));
            PlaylistBatchActionActivity.getAdapter(this.activity).notifyDataSetChanged();
            // The header is hidden on tab 0 and the footer on the last tab. For example, with 3
            // tabs and currentTab 2 the footer hides because 2 equals 3 - 1, and a middle tab
            // shows both.
            if (PlaylistBatchActionActivity.getContent(this.activity).currentTab == 0) {
                PlaylistBatchActionActivity.getListView(this.activity).setHideHeader();
            } else {
                PlaylistBatchActionActivity.getListView(this.activity).setShowHeader();
            }
            if (PlaylistBatchActionActivity.getContent(this.activity).currentTab == PlaylistBatchActionActivity.getContent(this.activity).tabs.size() - 1) {
                PlaylistBatchActionActivity.getListView(this.activity).setHideFooter();
            } else {
                PlaylistBatchActionActivity.getListView(this.activity).setShowFooter();
            }
        }
    }
}
