/*
 * Keeps the topic filter's left and right pane list views at the same scroll position: a scroll in
 * one pane is copied to the other with scrollTo.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;

public class FilterScrollSyncListener implements ScrollListener {
    final BaseTopicFilterFragment fragment;

    public FilterScrollSyncListener(BaseTopicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View v, int scrollX, int scrollY) {
        // The comparison is by identity, and scrolls reported for any other view are ignored.
        if (v == fragment.leftPane.listView) {
            fragment.rightPane.listView.scrollTo(scrollX, scrollY);
        } else if (v == fragment.rightPane.listView) {
            fragment.leftPane.listView.scrollTo(scrollX, scrollY);
        }
    }
}
