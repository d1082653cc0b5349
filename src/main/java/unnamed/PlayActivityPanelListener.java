/*
 * Reacts to play panel events. A scroll refreshes the player and a close does nothing. A display
 * request slides the panel view in from the bottom when it is gone, then finishes the activity if
 * finish is true.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;

public class PlayActivityPanelListener implements PlayPanelListener {
    final PlayActivity activity;

    public PlayActivityPanelListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onScroll(int scrollY) {
        PlayActivity.getPlayer(this.activity).refresh();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onPanelDisplay(boolean finish) {
        // Only a GONE panel is animated and made visible; a VISIBLE or INVISIBLE one is left as it
        // is.
        if (PlayActivity.getPanelView(this.activity).getVisibility() == View.GONE) {
            PlayActivity.getPanelView(this.activity).startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.slide_in_bottom));
            PlayActivity.getPanelView(this.activity).setVisibility(View.VISIBLE);
        }
        if (finish) {
            this.activity.finish();
        }
    }
}
