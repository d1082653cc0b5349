/*
 * Starts playback of a playlist handed to the fragment in a message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.fragments.RelateVideosFragment;
import com.waqu.android.framework.store.model.PlayList;

public class RelateVideosHandler extends Handler {

	final RelateVideosFragment fragment;

	public RelateVideosHandler(RelateVideosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;

			// Message 0 must carry a PlayList in obj. The video source is set to playlist before
			// the controller receives the playlist with the "pplays" tag and starts playing; other
			// what values are ignored.
			case 0: {
				RelateVideosFragment.getHostActivity(fragment).videoSource = VideoSource.PLAYLIST_VIDEO;
				RelateVideosFragment.getPlayController(fragment).setPlayList((PlayList) message.obj, "pplays");
				RelateVideosFragment.getPlayController(fragment).startPlay();
			}
			break;
		}
	}
}
