/*
 * Handles the like feed's network dialog: when no network is connected it reloads with mode 2, and
 * in every case it logs an hwl event whose w value is 1 if connected and 0 otherwise.
 */
package unnamed;

import android.content.DialogInterface;

import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.waqu.android.framework.analytics.Analytics;
import com.waqu.android.framework.utils.NetworkUtil;

public class LikeNetworkDialogListener implements DialogInterface.OnClickListener {
    final LikeFragment fragment;

    public LikeNetworkDialogListener(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!NetworkUtil.isConnected(LikeFragment.getHolder(fragment))) {
            fragment.reload(2);
        }
        // Connectivity is checked again here, so the logged value reflects the state after the
        // reload call.
        Analytics.getInstance().event("hwl", "w:" + (NetworkUtil.isConnected(LikeFragment.getHolder(fragment)) ? "1" : "0"));
    }
}
