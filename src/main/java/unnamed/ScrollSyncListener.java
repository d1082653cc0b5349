/*
 * Mirrors the scroll offset of either panel's list view onto the other panel's list view, so
 * scrolling one moves both. Views other than these two are ignored.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;

/**
 * 两个列表的同步滚动器
 */
public class ScrollSyncListener implements ScrollListener {
	final LocalFragment fragment;

	public ScrollSyncListener(LocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(View view, int scrollX, int scrollY) {
		if (view == LocalFragment.getBottomPanel(fragment).listView) {
			LocalFragment.getTopPanel(fragment).listView.scrollTo(scrollX, scrollY);
		} else if (view == LocalFragment.getTopPanel(fragment).listView) {
			LocalFragment.getBottomPanel(fragment).listView.scrollTo(scrollX, scrollY);
		}
	}
}
