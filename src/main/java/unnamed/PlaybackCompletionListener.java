/*
 * When Vitamio playback completes and the native player screen is not finishing, shows a
 * two-button dialog offering more videos. Confirming opens the launch screen; the other button
 * goes to PlaybackCompletionCancelListener.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.NativePlayerActivity;

import io.vov.vitamio.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final NativePlayerActivity activity;

    public PlaybackCompletionListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (!this.activity.isFinishing()) {
            ConfirmDialog.show(this.activity.context, "去视汇看看兴趣视频?", "去看看", "不去了", new PlaybackCompletionDialogClickListener(this), new PlaybackCompletionCancelListener(this));
        }
    }
}
