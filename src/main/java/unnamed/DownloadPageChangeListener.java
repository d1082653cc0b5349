/*
 * Forwards page selection in the download manager's pager to the matching fragment so it can react
 * on becoming visible; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.time.android.vertical_new_yeyy.ui.DownLoadManagerActivity;

public class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {

    final DownLoadManagerActivity activity;

    public DownloadPageChangeListener(DownLoadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page index goes straight into the activity's fragments array, so that array needs
        // one entry per pager page.
        this.activity.fragments[position].onFragmentSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
