/*
 * Applies filter requests for the video filter screen: message 1000 carries the new filter key as
 * a String, which is stored before the videos reload; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.FilterVideoActivity;

public class FilterVideoHandler extends Handler {
    final FilterVideoActivity activity;

    public FilterVideoHandler(FilterVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                FilterVideoActivity.setFilterKey(this.activity, (String) msg.obj);
                FilterVideoActivity.loadVideos(this.activity);
                break;
        }
    }
}
