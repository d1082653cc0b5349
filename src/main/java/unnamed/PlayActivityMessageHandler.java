/*
 * Sequences video loading and seeking for the play screen. Message 1000 loads the current video
 * and playlist through the play helper. When the saved seek position is positive, it also posts
 * message 1002 carrying that position 300 ms later. Message 1002 seeks the player to the Long in
 * msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;

public class PlayActivityMessageHandler extends Handler {
    final PlayActivity activity;

    public PlayActivityMessageHandler(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                this.activity.playHelper.load(PlayActivity.getVideoId(this.activity), PlayActivity.getPlaylistId(this.activity));
                if (PlayActivity.getSeekPosition(this.activity) > 0L) {
                    sendMessageDelayed(this.activity.handler.obtainMessage(1002, PlayActivity.getSeekPosition(this.activity)), 300L);
                    return;
                }
                return;
            case 1002:
                this.activity.playHelper.getPlayer().seekTo((Long) msg.obj);
                return;
            default:
                return;
        }
    }
}
