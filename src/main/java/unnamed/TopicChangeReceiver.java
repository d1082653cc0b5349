/*
 * Reloads the fragment's topics when a change_topic broadcast of type 1, 2 or 3 is tagged with
 * this app's own package and the host activity is not finishing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;

public class TopicChangeReceiver extends BroadcastReceiver {
    final BaseTopicFilterFragment fragment;

    public TopicChangeReceiver(BaseTopicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("package");
        // The package extra must equal this app's package; a missing extra reads as null and fails
        // the equals check.
        if (context.getPackageName().equals(packageName) && !BaseTopicFilterFragment.getHostActivity(fragment).isFinishing()) {
            // A missing change_topic extra reads as 0 and is ignored, like any value outside 1 to
            // 3.
            switch (intent.getIntExtra("change_topic", 0)) {
                case 1:
                case 2:
                case 3:
                    BaseTopicFilterFragment.reloadTopics(fragment);
                    break;
            }
        }
    }
}
