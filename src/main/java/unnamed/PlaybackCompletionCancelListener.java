/*
 * Dialog click listener that finishes the activity held by the given PlaybackCompletionListener,
 * whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

class PlaybackCompletionCancelListener implements DialogInterface.OnClickListener {
    final PlaybackCompletionListener listener;

    PlaybackCompletionCancelListener(PlaybackCompletionListener playbackCompletionListener) {
        this.listener = playbackCompletionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.finish();
    }
}
