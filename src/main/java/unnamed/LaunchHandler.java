/*
 * Moves the launch screen on when any message arrives, whatever its code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.LaunchActivity;

public class LaunchHandler extends Handler {
    final LaunchActivity activity;

    public LaunchHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LaunchActivity.goNext(this.activity);
    }

    /**
     * Joins two readiness signals: the first call only marks the activity ready, and the second,
     * finding it ready, calls goNext.
     */
    private void navigateOnLaunch() {
        if (LaunchActivity.isReady(this.activity)) {
            LaunchActivity.goNext(this.activity);
        } else {
            LaunchActivity.setReady(this.activity, true);
        }
    }
}
