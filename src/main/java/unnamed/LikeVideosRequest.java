/*
 * GET request that loads a page of recommended videos for the like feed and writes the result into
 * the fragment. Mode 2 is a refresh: it shows a loading state on an empty list, posts a delayed
 * message 0 to the fragment's handler, sends the saved ids of earlier videos and on success swaps
 * in a new adapter. Mode 3 pages on from lastContent.last_pos and reuses the current adapter.
 * onPreExecute sets the fragment's loading flag; onPostExecute clears it, saves topics, stores the
 * new video ids in preferences and fills the adapter.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.VideosContent;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.store.model.ScanVideo;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.List;

public final class LikeVideosRequest extends GetRequest {
    final LikeFragment fragment;
    /**
     * Defaults to 3, but the only constructor always overwrites it; only 2 and 3 have branches
     * below, and any other value skips every mode-specific step.
     */
    private int mode = 3;

    public LikeVideosRequest(LikeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public String generalUrl() {
        RequestParams params = new RequestParams();
        // The page size is fixed at 10 per request.
        params.put("size", 10);
        // The start offset is sent only when paging and a previous response exists; otherwise
        // start is left out.
        if (this.mode == 3 && this.fragment.lastContent != null) {
            params.put("start", this.fragment.lastContent.last_pos);
        }
        if (this.mode == 2) {
            // Sends the tilde-joined wids saved after the last successful load, or an empty string
            // when none are saved, e.g. a~b~ for wids a and b.
            params.put("scanned", PrefsUtil.getStringPrefs("flag_latest_recom_wids", ""));
        }
        // A selectedCid of -1 leaves out the cid parameter, so no category is sent.
        if (!"-1".equals(fragment.selectedCid)) {
            params.put("cid", fragment.selectedCid);
        }
        return UrlBuilder.build(params.toQueryString(), "http://api.example/v3/video/pv.json");
    }

    @Override
    protected void onPreExecute() {
        if (this.mode == 2) {
            if (this.fragment.adapter.getCount() == 0) {
                LikeFragment.getLoadStatus(fragment).setStatus(LoadStatus.STATUS_LOADING, fragment.getSourceTag());
            }
            // Message 0 fires 100 ms later when offline and 5000 ms later when online;
            // onPostExecute removes it only once videos arrive, so an empty or failed refresh
            // leaves it pending.
            this.fragment.handler.sendEmptyMessageDelayed(0, !NetworkUtil.isConnected(LikeFragment.getHolder(fragment)) ? 100 : 5000);
        }
        // Set for every mode before the request runs; onPostExecute clears it first.
        this.fragment.loading = true;
    }

    @Override
    protected void onPostExecute(int status, String result) {
        // Cleared before any parsing, so the flag drops even when the response is empty or
        // invalid.
        this.fragment.loading = false;
        if (this.mode == 2) {
            LikeFragment.getLoadStatus(fragment).setStatus(LoadStatus.STATUS_COMPLETION, fragment.getSourceTag());
            this.fragment.listView.refreshComplete();
            this.fragment.setTab(MainActivity.TAB_LIKE);
            this.fragment.finishLoading();
        } else if (this.mode == 3) {
            this.fragment.listView.loadMoreComplete();
        }
        // Every response overwrites lastContent, including failed ones; if parsing yields null,
        // the next mode 3 request is sent without start.
        this.fragment.lastContent = JsonUtil.fromJson(result, VideosContent.class);
        if (fragment.lastContent != null && !CommonUtil.isEmpty(this.fragment.lastContent.topics)) {
            // The second argument is true only for a refresh.
            TopicUtil.saveTopics(this.fragment.lastContent.topics, this.mode == 2);
        }
        if (this.fragment.lastContent == null || CommonUtil.isEmpty(this.fragment.lastContent.videos)) {
            // A status is shown only for a refresh on an empty list: a 200 with no videos means
            // empty, otherwise a data error when connected or a network error when offline; a list
            // that already has items keeps them.
            if (this.mode == 2 && this.fragment.adapter != null && this.fragment.adapter.getCount() == 0) {
                if (status == 200) {
                    LikeFragment.getLoadStatus(fragment).setStatus(LoadStatus.STATUS_EMPTY, fragment.getSourceTag());
                } else {
                    LikeFragment.getLoadStatus(fragment).setStatus(NetworkUtil.isConnected(LikeFragment.getHolder(fragment)) ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, fragment.getSourceTag());
                }
            }
            // The footer is hidden whenever no videos come back, in both modes.
            this.fragment.listView.setHideFooter();
            return;
        }
        if (this.mode == 2) {
            // Cancels the pending message 0 posted in onPreExecute, since the refresh produced
            // videos.
            this.fragment.handler.removeMessages(0);
        }
        // remember the shown video ids so the next refresh can skip them
        StringBuilder builder = new StringBuilder();
        for (ScanVideo scanVideo : this.fragment.lastContent.videos) {
            builder.append(scanVideo.wid).append("~");
        }
        // Overwrites the saved ids with this page's, so each mode 3 page also replaces what the
        // next refresh sends; e.g. wids 7 and 9 give 7~9~.
        PrefsUtil.saveStringPrefs("flag_latest_recom_wids", builder.toString());
        if (this.mode == 2) {
            // For a refresh, the old adapter is emptied and a fresh PlaylistAdapter is set on the
            // list, so the results replace earlier items.
            if (this.fragment.adapter != null) {
                this.fragment.adapter.clear();
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.adapter = new PlaylistAdapter(LikeFragment.getHolder(fragment), fragment.getSourceTag());
            this.fragment.listView.setAdapter(this.fragment.adapter);
        }
        List items = this.fragment.convertVideos(this.fragment.lastContent.videos);
        // In mode 3 this uses the existing adapter, which must be non-null because nothing checks
        // it on that path.
        this.fragment.adapter.setCid(fragment.selectedCid);
        this.fragment.adapter.setItems(items);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.setShowFooter();
        // A loading dialog that is still open is closed once videos are shown.
        if (LikeFragment.getLoadingDialog(fragment) != null && LikeFragment.getLoadingDialog(fragment).isShowing()) {
            LikeFragment.getLoadingDialog(fragment).dismiss();
        }
        if (this.mode == 2 && LikeFragment.getHolder(fragment).getCurrentTab() == MainActivity.TAB_LIKE) {
            // Message 1 is posted 100 ms later only after a refresh while the like tab is the
            // current tab.
            this.fragment.handler.sendEmptyMessageDelayed(1, 100);
        }
    }
}
