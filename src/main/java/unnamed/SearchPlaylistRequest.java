/*
 * Runs a playlist search for the search activity's keyword and fills the fragment's list. The
 * request keeps no mode of its own: the constructor writes the mode into the fragment, and all
 * three callbacks read fragment.loadMode, so starting another request changes the mode an earlier
 * one sees. Mode 2 asks for offset 0 with no category, mode 4 for offset 0 with the category, and
 * mode 3 continues from last_pos.
 */
package unnamed;

import android.text.TextUtils;

import com.time.android.vertical_new_yeyy.content.SearchContent;
import com.time.android.vertical_new_yeyy.ui.fragments.SearchPlayListFragment;
import com.waqu.android.framework.analytics.Analytics;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;

public final class SearchPlaylistRequest extends GetRequest {
	final SearchPlayListFragment fragment;

	public SearchPlaylistRequest(SearchPlayListFragment fragment, int loadMode) {
		this.fragment = fragment;
		fragment.loadMode = loadMode;
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.put("size", 10);
		params.put("q", fragment.searchActivity.getKeyword());
		params.put("type", "playlist");

		// Mode 2 never sends cid, even when a category is set. Modes other than 2, 3 and 4 send
		// cid but no start.
		if (fragment.loadMode == 2) {
			params.put("start", 0);
		} else if (fragment.loadMode == 4) {
			params.put("start", 0);
			if (!TextUtils.isEmpty(fragment.categoryId)) {
				params.put("cid", fragment.categoryId);
			}
		} else {
			if (fragment.loadMode == 3 && fragment.searchContent != null) {
				params.put("start", fragment.searchContent.last_pos);
			}
			if (!TextUtils.isEmpty(fragment.categoryId)) {
				params.put("cid", fragment.categoryId);
			}
		}

		return UrlBuilder.build(params.toQueryString(), "http://waqu.com/v3/search/srch.json");
	}

	@Override
	protected void onPreExecute() {
		// Both restart modes log a search event and empty the list before the request, so old
		// results vanish while it loads.
		if (fragment.loadMode == 2 || fragment.loadMode == 4) {
			Analytics.getInstance().event("search",
					"kw:" + fragment.searchActivity.getKeyword(),
					"refer:" + fragment.getRefer(),
					"pos:" + fragment.position,
					"type:pl",
					"rseq:" + fragment.searchActivity.getReferSeq());
			fragment.listView.setHideFooter();
			fragment.adapter.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.statusView.setStatus(LoadStatus.STATUS_LOADING, fragment.getRefer());
		}

		if (fragment.loadMode == 2) {
			// Only mode 2 resets the two panes; mode 4 leaves them as they are.
			fragment.listPane.reset();
			fragment.searchPane.reset();
		}
	}

	@Override
	protected void onPostExecute(int status, String result) {
		fragment.isLoading = false;
		if (fragment.loadMode == 2 || fragment.loadMode == 4) {
			fragment.statusView.setStatus(LoadStatus.STATUS_COMPLETION, fragment.getRefer());
			fragment.listView.refreshComplete();
			// Restart modes clear the adapter again, so the results replace the list instead of
			// being appended to it.
			if (fragment.adapter != null) {
				fragment.adapter.clear();
				fragment.adapter.notifyDataSetChanged();
			}
		} else if (fragment.loadMode == 3) {
			fragment.listView.loadMoreComplete();
		}

		fragment.searchContent = JsonUtil.fromJson(result, SearchContent.class);
		// The result-count event is sent only for mode 2, with r set to 0 when the reply has no
		// playlist list.
		if (fragment.searchContent != null && fragment.loadMode == 2) {
			Analytics.getInstance().event("sr",
					"k:" + fragment.searchActivity.getKeyword(),
					"r:" + (fragment.searchContent.playlists == null ? 0 : fragment.searchContent.playlists.size()),
					"type:pl",
                    "rseq:" + fragment.searchActivity.getReferSeq());
		}

		if (fragment.searchContent != null && !CommonUtil.isEmpty(fragment.searchContent.topics)) {
			TopicUtil.saveTopics(fragment.searchContent.topics, false);
		}

		if (fragment.searchContent != null && !CommonUtil.isEmpty(fragment.searchContent.playlists)) {
			if (fragment.loadMode == 2) {
				// Topics are displayed only for mode 2, although they are saved above for every
				// mode.
				fragment.showTopics(fragment.searchContent.topics);
			}

			fragment.adapter.setKeyword(fragment.searchActivity.getKeyword());
			fragment.adapter.addItems(fragment.searchContent.playlists);
			fragment.adapter.notifyDataSetChanged();

			// The footer appears once 10 or more items are held in total. For restart modes, a
			// shorter list keeps the footer that onPreExecute hid.
			if (fragment.adapter.getCount() >= 10) {
				fragment.listView.setShowFooter();
			}
		} else {
			// Only mode 2 sets an empty or error status. A failed mode 4 or load-more just hides
			// the footer, and mode 4 keeps the completion status set above.
			if (fragment.loadMode == 2) {
				if (status == 200) {
					fragment.statusView.setStatus(LoadStatus.STATUS_EMPTY, fragment.getRefer());
				} else {
					fragment.statusView.setStatus(NetworkUtil.isConnected(fragment.searchActivity)
                            ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, fragment.getRefer());
				}
			}

			fragment.listView.setHideFooter();
		}
	}
}
