/*
 * Sets the local fragment's empty view to GONE, so it neither shows nor takes layout space.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;

public class LocalHideRunnable implements Runnable {
    final LocalFragment fragment;

    public LocalHideRunnable(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LocalFragment.getEmptyView(fragment).setVisibility(View.GONE);
    }
}
