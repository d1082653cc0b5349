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
	public void onScrollChanged(View view, int i, int j) {
		if (view == LocalFragment.getBottomPanel(fragment).scrollView) {
			LocalFragment.getTopPanel(fragment).scrollView.scrollTo(i, j);
		} else if (view == LocalFragment.getTopPanel(fragment).scrollView) {
			LocalFragment.getBottomPanel(fragment).scrollView.scrollTo(i, j);
		}
	}
}
