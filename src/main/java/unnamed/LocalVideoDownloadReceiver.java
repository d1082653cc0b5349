/*
 * Updates the main screen when a download broadcast arrives. Broadcasts whose package extra
 * differs from this app's package are ignored, as are any that arrive while the activity is
 * finishing. A reduce action refreshes local content unless the pager is on page 2. Otherwise a
 * broadcast carrying a ZeromVideo refreshes the LocalFragment at page 2 if that page is current,
 * or else raises the tip-dot count by one through the activity's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;
import com.waqu.android.framework.download.VideoDownloader;
import com.waqu.android.framework.store.model.ZeromVideo;

import java.io.Serializable;

public class LocalVideoDownloadReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public LocalVideoDownloadReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageName().equals(intent.getStringExtra("package")) && !this.activity.isFinishing()) {
            Serializable video;
            // A reduce action that arrives while page 2 is current fails this test and falls
            // through to the video check below.
            if (intent.getAction().equals(VideoDownloader.ACTION_LOCAL_TO_REDUCE) && MainActivity.getViewPager(this.activity).getCurrentItem() != 2) {
                this.activity.refreshLocal();
            } else if ((video = intent.getSerializableExtra("waqu_extra_video")) != null && (video instanceof ZeromVideo)) {
                if (MainActivity.getViewPager(this.activity).getCurrentItem() == 2) {
                    ((LocalFragment) MainActivity.getFragments(this.activity)[2]).refresh();
                } else {
                    MainActivity.getHandler(this.activity).sendEmptyMessage(MainActivity.getTipDot(this.activity).getCount() + 1);
                }
            }
        }
    }
}
