/*
 * Opens the play screen for a video picked on the playlist detail screen, passing the video, its
 * list position, the screen's refer value and the playlist id; dismissing the selector does
 * nothing.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.time.android.vertical_new_yeyy.ui.PlayListDetailActivity;
import com.waqu.android.framework.store.model.Video;

public class PlayListDetailVideoSelectListener implements VideoSelectListener {
    final PlayListDetailActivity activity;

    public PlayListDetailVideoSelectListener(PlayListDetailActivity playListDetailActivity) {
        this.activity = playListDetailActivity;
    }

    @Override
    public void onVideoSelected(Video video, int position) {
        PlayActivity.start(this.activity.context, video, position, this.activity.getRefer(), this.activity.getPlayListId());
    }

    @Override
    public void onDismiss() {
    }
}
