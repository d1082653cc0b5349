/*
 * Reloads the like feed with mode 2 and then logs an hsz analytics event, whichever dialog button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.waqu.android.framework.analytics.Analytics;

public class LikeRefreshDialogListener implements DialogInterface.OnClickListener {
    final LikeFragment fragment;

    public LikeRefreshDialogListener(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.reload(2);
        Analytics.getInstance().event("hsz");
    }
}
