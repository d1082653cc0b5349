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
        if (v == this.activity.headerTab.scrollView) {
            this.activity.floatTab.scrollView.scrollTo(l, t);
        } else if (v == this.activity.floatTab.scrollView) {
            this.activity.headerTab.scrollView.scrollTo(l, t);
        }
    }
}
