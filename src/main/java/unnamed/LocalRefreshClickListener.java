/*
 * Runs the local fragment's refresh on any click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;

public class LocalRefreshClickListener implements View.OnClickListener {
    final LocalFragment fragment;

    public LocalRefreshClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
