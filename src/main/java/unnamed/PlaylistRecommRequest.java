/*
 * Fetches recommended playlists for the fragment's selected category and feeds them into its list.
 * Mode 2 refreshes and replaces the adapter, while mode 3 continues from the previous response's
 * last_pos. Paging state (playlistsContent, isLoading, adapter, list view) lives on the fragment
 * and is read and written here directly.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.PlaylistsContent;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.PlayListFragment;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.List;

public final class PlaylistRecommRequest extends GetRequest {
	final PlayListFragment fragment;
	private int loadMode;

	public PlaylistRecommRequest(PlayListFragment fragment, int mode) {
		this.fragment = fragment;
		loadMode = mode;
	}

	@Override
	public String generalUrl() {
		RequestParams params = new RequestParams();
		params.put("size", 10);
		// last_pos comes from the newest response, because playlistsContent is overwritten on
		// every reply. A load-more right after an unparsable reply (content null) therefore sends
		// no start.
		if (loadMode == 3 && fragment.playlistsContent != null) {
			params.put("start", fragment.playlistsContent.last_pos);
		}

		if (!"-1".equals(fragment.selectedCid)) {
			params.put("cid", fragment.selectedCid);
		}

		return UrlBuilder.build(params.toQueryString(), "http://waqu.com/v3/playlist/recomm.json");
	}

	@Override
	protected void onPreExecute() {
		// The loading status appears only for a refresh into an empty list, so refreshing over
		// existing items keeps them visible.
		if (loadMode == 2 && fragment.adapter.getCount() == 0) {
			PlayListFragment.getStatusView(fragment).setStatus(LoadStatus.STATUS_LOADING, fragment.getRefer());
		}

		fragment.isLoading = true;
	}

	@Override
	protected void onPostExecute(int status, String result) {
		fragment.isLoading = false;
		if (loadMode == 2) {
			PlayListFragment.getStatusView(fragment).setStatus(LoadStatus.STATUS_COMPLETION, fragment.getRefer());
			fragment.listView.refreshComplete();
			fragment.applyMainState(MainActivity.mainState);
			fragment.afterRefresh();
		} else if (loadMode == 3) {
			fragment.listView.loadMoreComplete();
		}

		fragment.playlistsContent = JsonUtil.fromJson(result, PlaylistsContent.class);
		if (fragment.playlistsContent != null && !CommonUtil.isEmpty(fragment.playlistsContent.topics)) {
			TopicUtil.saveTopics(fragment.playlistsContent.topics, false);
		}

		if (fragment.playlistsContent != null && !CommonUtil.isEmpty(fragment.playlistsContent.playlists)) {
			StringBuilder builder = new StringBuilder();

			for (PlayList playList : fragment.playlistsContent.playlists) {
				// IDs are joined with a trailing separator; for example, playlists 5 and 9 give
				// "5~9~".
				builder.append(playList.id).append("~");
			}
			PrefsUtil.saveStringPrefs("flag_latest_recom_pids", builder.toString());

			if (loadMode == 2) {
				if (fragment.adapter != null) {
					fragment.adapter.clear();
					fragment.adapter.notifyDataSetChanged();
				}

				// A refresh throws away the old adapter and installs a fresh one, so items from
				// earlier pages are not kept.
				fragment.adapter = new PlaylistAdapter(PlayListFragment.getHostActivity(fragment), fragment.getRefer());
				fragment.listView.setAdapter(fragment.adapter);
			}

			List playlists = fragment.filterPlaylists(fragment.playlistsContent.playlists);
			fragment.adapter.setCid(fragment.selectedCid);
			fragment.adapter.addItems(playlists);
			fragment.adapter.notifyDataSetChanged();
			// The count covers the whole accumulated list after filtering, so once 10 or more
			// items are held in total, the footer stays visible even after a short page.
			if (fragment.adapter.getCount() >= 10) {
				fragment.listView.setShowFooter();
			} else {
				fragment.listView.setHideFooter();
			}

			if (loadMode == 2 && PlayListFragment.getHostActivity(fragment).getCurrentTab() == 1) {
				// Message 1 is posted 100 ms later, only on refresh and only while the host's
				// current tab is 1.
				fragment.handler.sendEmptyMessageDelayed(1, 100L);
			}
		} else {
			// An empty or unparsable reply changes the status view only for a refresh into an
			// empty list. HTTP 200 means the empty state; any other status lets connectivity
			// choose between data error and network error.
			if (loadMode == 2 && fragment.adapter != null && fragment.adapter.getCount() == 0) {
				if (status == 200) {
					PlayListFragment.getStatusView(fragment).setStatus(LoadStatus.STATUS_EMPTY, fragment.getRefer());
				} else {
					PlayListFragment.getStatusView(fragment).setStatus(NetworkUtil.isConnected(PlayListFragment.getHostActivity(fragment)) ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, fragment.getRefer());
				}
			}

			fragment.listView.setHideFooter();
		}
	}
}
