/*
 * Hides the topic filter's right pane by setting it to GONE, so it takes no layout space; nothing
 * else changes.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;

public class FilterViewHideRunnable implements Runnable {
    final BaseTopicFilterFragment fragment;

    public FilterViewHideRunnable(BaseTopicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rightPane.setVisibility(View.GONE);
    }
}
