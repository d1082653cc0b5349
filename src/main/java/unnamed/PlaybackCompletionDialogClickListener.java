/*
 * Handles the confirm button of the dialog shown when native playback ends. Whatever button index
 * arrives, it starts LaunchActivity from the context of the activity held by the completion
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.time.android.vertical_new_yeyy.ui.LaunchActivity;

class PlaybackCompletionDialogClickListener implements DialogInterface.OnClickListener {
    final PlaybackCompletionListener listener;

    PlaybackCompletionDialogClickListener(PlaybackCompletionListener playbackCompletionListener) {
        this.listener = playbackCompletionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaunchActivity.start(this.listener.activity.context);
    }
}
