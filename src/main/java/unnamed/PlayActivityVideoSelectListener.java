/*
 * Handles picks from the play screen's video list. Selecting a video turns auto play off, plays
 * that video at its position with the screen's refer value, then calls loadPlayList(null, null).
 * Dismissing makes that same reload call.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.Video;

public class PlayActivityVideoSelectListener implements VideoSelectListener {
    final PlayActivity activity;

    public PlayActivityVideoSelectListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onVideoSelected(Video video, int position) {
        this.activity.playHelper.setAutoPlay(false);
        this.activity.playVideo(video, position, this.activity.getRefer());
        this.activity.loadPlayList(null, null);
    }

    @Override
    public void onDismiss() {
        this.activity.loadPlayList(null, null);
    }
}
