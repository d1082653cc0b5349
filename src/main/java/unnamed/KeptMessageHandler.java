/*
 * Applies a filter on the kept-items screen: message 1000 carries the key as a String, saved on
 * the activity then passed to filterBy; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.KeptBaseActivity;

public class KeptMessageHandler extends Handler {
    final KeptBaseActivity activity;

    public KeptMessageHandler(KeptBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                this.activity.filterKey = (String) msg.obj;
                this.activity.filterBy(this.activity.filterKey);
                break;
        }
    }
}
