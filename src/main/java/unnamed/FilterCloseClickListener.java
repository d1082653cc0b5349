/*
 * Closes the fragment's topic filter by calling hideFilter on any click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;

public class FilterCloseClickListener implements View.OnClickListener {
    final BaseTopicFilterFragment fragment;

    public FilterCloseClickListener(BaseTopicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideFilter();
    }
}
