/*
 * Marks a play state change by setting the play activity's stateChanged flag to true; nothing here
 * sets it back.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;

public class PlayActivityFlagListener implements PlayStateListener {
    final PlayActivity activity;

    public PlayActivityFlagListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onStateChanged() {
        this.activity.stateChanged = true;
    }
}
