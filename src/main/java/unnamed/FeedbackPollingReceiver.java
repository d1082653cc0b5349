/*
 * Receives broadcasts for the feedback center and refreshes the first pager fragment, which is
 * cast to the "my point" feedback fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackMyPointFragment;

public class FeedbackPollingReceiver extends BroadcastReceiver {
    final FeedbackCenterActivity activity;

    public FeedbackPollingReceiver(FeedbackCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Polling broadcasts count only when their "package" extra equals this app's package name,
        // and a missing extra fails too; any other action refreshes without the check.
        if ("action_fb_center_polling".equals(intent.getAction())) {
            String packageName = intent.getStringExtra("package");
            if (!context.getPackageName().equals(packageName)) {
                return;
            }
        }
        ((FeedbackMyPointFragment) FeedbackCenterActivity.getPagerAdapter(this.activity).fragments[0]).refresh();
    }
}
