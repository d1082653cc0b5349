/*
 * Loads playlists related to the current video's playlist into the fragment's list, working
 * through the fragment's static accessors. Mode 2 refreshes: it clears the adapter, reports the
 * first page and sizes the footer by that page. Every other mode is handled as load-more,
 * continuing from the stored content's last_pos.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.content.PlaylistsContent;
import com.time.android.vertical_new_yeyy.ui.fragments.RelatePlaylistFragment;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;

public class RelatedPlaylistsRequest extends GetRequest {
	final RelatePlaylistFragment fragment;
	private int loadMode;

	public RelatedPlaylistsRequest(RelatePlaylistFragment fragment, int mode) {
		this.fragment = fragment;
		loadMode = mode;
	}

	@Override
	protected void onPreExecute() {
		// The loading status is shown only for a refresh into an adapter that exists and is empty.
		if (loadMode == 2 && RelatePlaylistFragment.getAdapter(fragment) != null && RelatePlaylistFragment.getAdapter(fragment).getCount() == 0) {
			RelatePlaylistFragment.setLoadStatus(fragment, LoadStatus.STATUS_LOADING, "pplays_re_pl");
		}
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		// Without a current video, pid is still sent, as an empty string.
		params.put("pid", RelatePlaylistFragment.getVideo(fragment) == null ? "" : RelatePlaylistFragment.getVideo(fragment).playlist);
		params.put("size", 10);
		if (RelatePlaylistFragment.getPlaylistsContent(fragment) != null && loadMode == 3) {
			params.put("start", RelatePlaylistFragment.getPlaylistsContent(fragment).last_pos);
		}
		return UrlBuilder.build(params.toQueryString(), "http://waqu.com/v3/playlist/related.json");
	}

	@Override
	protected void onPostExecute(int status, String result) {
		if (loadMode == 2) {
			RelatePlaylistFragment.getListView(fragment).refreshComplete();
			RelatePlaylistFragment.setLoadStatus(fragment, LoadStatus.STATUS_COMPLETION, "pplays_re_pl");
		} else {
			RelatePlaylistFragment.getListView(fragment).loadMoreComplete();
		}

		// Stored on every reply and null when parsing fails, in which case the next load-more
		// omits start.
		RelatePlaylistFragment.setPlaylistsContent(fragment, JsonUtil.fromJson(result, PlaylistsContent.class));
		if (RelatePlaylistFragment.getPlaylistsContent(fragment) != null && !CommonUtil.isEmpty(RelatePlaylistFragment.getPlaylistsContent(fragment).topics)) {
			TopicUtil.saveTopics(RelatePlaylistFragment.getPlaylistsContent(fragment).topics, false);
		}

		if (loadMode == 2) {
			// The adapter is cleared before the result is checked, so a refresh that returns
			// nothing leaves the list empty and falls through to the status handling below.
			RelatePlaylistFragment.getAdapter(fragment).clear();
		}
		if (RelatePlaylistFragment.getPlaylistsContent(fragment) != null && !CommonUtil.isEmpty(RelatePlaylistFragment.getPlaylistsContent(fragment).playlists)) {
			if (RelatePlaylistFragment.getLoadListener(fragment) != null) {
				RelatePlaylistFragment.getLoadListener(fragment).onLoaded("pplays_re_pl");
			}

			if (loadMode == 2) {
				fragment.onFirstPageLoaded();
			}

			RelatePlaylistFragment.getListView(fragment).setVisibility(View.VISIBLE);
			// Requires the host's getCurrentVideo() to be non-null, because its wid marks the
			// playing video in the adapter.
			RelatePlaylistFragment.getAdapter(fragment).setCurrentWid(RelatePlaylistFragment.getHostActivity(fragment).getCurrentVideo().wid);
			RelatePlaylistFragment.getAdapter(fragment).addItems(RelatePlaylistFragment.getPlaylistsContent(fragment).playlists);
			RelatePlaylistFragment.getAdapter(fragment).notifyDataSetChanged();

			// The short-page test applies only to refresh. A refresh returning 7 hides the footer,
			// while a load-more returning 3 still shows it.
			if (loadMode == 2 && RelatePlaylistFragment.getPlaylistsContent(fragment).playlists.size() < 10) {
				RelatePlaylistFragment.getListView(fragment).setHideFooter();
			} else {
				RelatePlaylistFragment.getListView(fragment).setShowFooter();
			}
		} else {
			// Only a refresh into an empty adapter sets a status: HTTP 200 shows the empty state,
			// and any other status lets connectivity choose between data error and network error.
			if (loadMode == 2 && RelatePlaylistFragment.getAdapter(fragment) != null && RelatePlaylistFragment.getAdapter(fragment).getCount() == 0) {
				if (status == 200) {
					RelatePlaylistFragment.getStatusView(fragment).setStatus(LoadStatus.STATUS_EMPTY, "pplays_re_pl");
				} else {
					RelatePlaylistFragment.getStatusView(fragment).setStatus(NetworkUtil.isConnected(RelatePlaylistFragment.getHostActivity(fragment))
							? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, "pplays_re_pl");
				}
			}

			RelatePlaylistFragment.getListView(fragment).setHideFooter();
		}
	}
}
