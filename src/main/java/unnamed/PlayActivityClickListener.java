/*
 * Toggles the play screen's play panel through togglePlayPanel on each click, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;

public class PlayActivityClickListener implements View.OnClickListener {
    final PlayActivity activity;

    public PlayActivityClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.togglePlayPanel();
    }
}
