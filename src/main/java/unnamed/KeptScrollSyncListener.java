/*
 * Keeps the header tab list and the floating tab list at the same scroll offset: a scroll on
 * either is copied to the other by identity check, and scrolls from other views are ignored.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.KeptBaseActivity;

public class KeptScrollSyncListener implements ScrollListener {
    final KeptBaseActivity activity;

    public KeptScrollSyncListener(KeptBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(View v, int l, int t) {
        if (v == this.activity.headerTab.listView) {
            this.activity.floatTab.listView.scrollTo(l, t);
        } else if (v == this.activity.floatTab.listView) {
            this.activity.headerTab.listView.scrollTo(l, t);
        }
    }
}
