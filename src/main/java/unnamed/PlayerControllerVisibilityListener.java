/*
 * Ties the native player screen's full-screen mode to its media controller: hiding the controller
 * turns full screen on, and showing it turns full screen off.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.NativePlayerActivity;

import io.vov.vitamio.widget.MediaController;

public class PlayerControllerVisibilityListener implements MediaController.OnHiddenListener, MediaController.OnShownListener {
    final NativePlayerActivity activity;

    public PlayerControllerVisibilityListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        NativePlayerActivity.setFullScreen(this.activity, true);
    }

    @Override
    public void onShown() {
        NativePlayerActivity.setFullScreen(this.activity, false);
    }
}
