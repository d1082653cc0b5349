/*
 * Loads videos related to the fragment's current video into its adapter, in the sort order held by
 * the host activity. Mode 2 refreshes and also sends the video's playlist id; other modes continue
 * from the stored last_pos. After each non-empty page, and after an empty first page with HTTP 200
 * when another section exists, control passes to the fragment's loadNextSection.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.VideosContent;
import com.time.android.vertical_new_yeyy.ui.fragments.RelateVideosFragment;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;
import com.waqu.android.framework.utils.StringUtil;

public class RelatedVideosRequest extends GetRequest {
	final RelateVideosFragment fragment;
	private int loadMode;

	public RelatedVideosRequest(RelateVideosFragment fragment, int mode) {
		this.fragment = fragment;
		this.loadMode = mode;
	}

	@Override
	protected void onPreExecute() {
		if (loadMode == 2 && fragment.adapter != null && fragment.adapter.getCount() == 0) {
			fragment.setLoadStatus(LoadStatus.STATUS_LOADING, "pplays");
		}
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.put("wid", RelateVideosFragment.getVideo(fragment) == null ? "" : RelateVideosFragment.getVideo(fragment).wid);
		params.put("size", 10);
		if (RelateVideosFragment.getVideosContent(fragment) != null && loadMode == 3) {
			params.put("start", RelateVideosFragment.getVideosContent(fragment).last_pos);
		}

		// pid is added only on refresh and only when the video belongs to a playlist, so load-more
		// pages are requested by wid and start alone.
		if (RelateVideosFragment.getVideo(fragment) != null && !StringUtil.isNull(RelateVideosFragment.getVideo(fragment).playlist) && loadMode == 2) {
			params.put("pid", RelateVideosFragment.getVideo(fragment).playlist);
		}

		params.put("orderby", RelateVideosFragment.getHostActivity(fragment).orderBy);
		return UrlBuilder.build(params.toQueryString(), "http://waqu.com/v3/video/vrv.json");
	}

	@Override
	protected void onPostExecute(int status, String result) {
		if (loadMode == 2) {
			RelateVideosFragment.getListView(fragment).refreshComplete();
			fragment.setLoadStatus(LoadStatus.STATUS_COMPLETION, "pplays");
		} else {
			RelateVideosFragment.getListView(fragment).loadMoreComplete();
		}

		// Overwritten by each reply. A failed parse leaves it null, and the next load-more then
		// sends no start.
		RelateVideosFragment.setVideosContent(fragment, JsonUtil.fromJson(result, VideosContent.class));
		if (RelateVideosFragment.getVideosContent(fragment) != null && !CommonUtil.isEmpty(RelateVideosFragment.getVideosContent(fragment).topics)) {
			TopicUtil.saveTopics(RelateVideosFragment.getVideosContent(fragment).topics, false);
		}

		if (loadMode == 2) {
			// Refresh empties the adapter before the outcome is known, so an empty refresh leaves
			// no old items behind.
			fragment.adapter.clear();
		}

		if (RelateVideosFragment.getVideosContent(fragment) != null && !CommonUtil.isEmpty(RelateVideosFragment.getVideosContent(fragment).videos)) {
			if (RelateVideosFragment.getLoadListener(fragment) != null) {
				RelateVideosFragment.getLoadListener(fragment).onLoaded("pplays");
			}
			fragment.adapter.setCurrentWid(RelateVideosFragment.getHostActivity(fragment).getCurrentVideo().wid);
			fragment.adapter.addItems(RelateVideosFragment.getVideosContent(fragment).videos);
			fragment.adapter.notifyDataSetChanged();
			// The footer is shown after any non-empty page, whatever its size.
			RelateVideosFragment.getListView(fragment).setShowFooter();
			// Runs before onFirstPageLoaded and receives the same mode.
			RelateVideosFragment.loadNextSection(fragment, loadMode);
			if (loadMode == 2) {
				fragment.onFirstPageLoaded();
			}
		} else {
			RelateVideosFragment.getListView(fragment).setHideFooter();
			if (loadMode == 2 && fragment.adapter != null && fragment.adapter.getCount() == 0) {
				if (status == 200) {
					// An empty first page with HTTP 200 moves on to the next section if there is
					// one, and shows the empty state only when there is none.
					if (RelateVideosFragment.hasNextSection(fragment)) {
						RelateVideosFragment.loadNextSection(fragment, loadMode);
					} else {
						fragment.setLoadStatus(LoadStatus.STATUS_EMPTY, "pplays");
					}
				} else {
					fragment.setLoadStatus(NetworkUtil.isConnected(RelateVideosFragment.getHostActivity(fragment)) ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, "pplays");
				}
			}
		}
	}
}
