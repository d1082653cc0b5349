/*
 * Keeps the feedback center's pager fragments told which page is visible: the selected fragment is
 * notified as selected, and its immediate neighbours as unselected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;

public class FeedbackPageChangeListener implements ViewPager.OnPageChangeListener {
    final FeedbackCenterActivity activity;

    public FeedbackPageChangeListener(FeedbackCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        FeedbackCenterActivity.getPagerAdapter(this.activity).fragments[position].onFragmentSelected();
        // Neighbours are bounds-checked against the adapter's fragments array; for example, with
        // three pages, selecting page 0 unselects only page 1, and selecting page 2 unselects only
        // page 1.
        if ((position - 1) >= 0) {
            FeedbackCenterActivity.getPagerAdapter(this.activity).fragments[position - 1].onFragmentUnselected();
        }
        if ((position + 1) < FeedbackCenterActivity.getPagerAdapter(this.activity).fragments.length) {
            FeedbackCenterActivity.getPagerAdapter(this.activity).fragments[position + 1].onFragmentUnselected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
