/*
 * Brings back the player controls when the system UI becomes visible. Controls are shown only when
 * the new visibility equals SYSTEM_UI_FLAG_VISIBLE and differs from the activity's last recorded
 * visibility.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.NativePlayerActivity;

public class PlayerSystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final NativePlayerActivity activity;

    public PlayerSystemUiVisibilityListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (NativePlayerActivity.getLastUiVisibility(this.activity) != visibility && visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            NativePlayerActivity.showControls(this.activity);
        }
    }
}
