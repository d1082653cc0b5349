/*
 * Answers a pull-to-refresh by starting a mode-2 related-videos request, which empties the list
 * and reloads it without a start offset.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.fragments.RelateVideosFragment;

public class RelateVideosRefreshListener implements RefreshListener {
	final RelateVideosFragment fragment;

	public RelateVideosRefreshListener(RelateVideosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new RelatedVideosRequest(fragment, 2).start();
	}
}
