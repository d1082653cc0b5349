/*
 * Launch-time setup: raises the initial-topic flag the analytics task may later clear, initializes
 * Vitamio with the application context, and increments the stored launch count.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.LaunchActivity;
import com.waqu.android.framework.utils.PrefsUtil;

import io.vov.vitamio.Vitamio;

public class LaunchInitTask implements Runnable {
    final LaunchActivity activity;

    public LaunchInitTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfigHelper.setInitTopicFlag(true);
        Vitamio.initialize(this.activity.getApplicationContext());
        // A missing count reads as 0, so the first launch stores 1.
        PrefsUtil.saveIntPrefs("flag_app_launch_count", PrefsUtil.getIntPrefs("flag_app_launch_count", 0) + 1);
    }
}
