/*
 * Mirrors scrolling between the search fragment's list pane and search pane: whichever list view
 * scrolls, the other moves to the same x and y.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseSearchfragment;

public class SearchScrollSyncListener implements ScrollListener {
    final BaseSearchfragment fragment;

    public SearchScrollSyncListener(BaseSearchfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View v, int scrollX, int scrollY) {
        if (v == fragment.listPane.listView) {
            fragment.searchPane.listView.scrollTo(scrollX, scrollY);
        } else if (v == fragment.searchPane.listView) {
            fragment.listPane.listView.scrollTo(scrollX, scrollY);
        }
    }
}
