/*
 * Forwards a playlist picked in the related-videos view to the host activity, together with the
 * fragment's handler.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.fragments.RelateVideosFragment;
import com.waqu.android.framework.store.model.PlayList;

public class RelateVideosPlaylistListener implements PlaylistClickListener {
	final RelateVideosFragment fragment;

	public RelateVideosPlaylistListener(RelateVideosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPlaylistSelected(PlayList playlist) {
		RelateVideosFragment.getHostActivity(fragment).selectPlaylist(playlist, RelateVideosFragment.getHandler(fragment));
	}
}
