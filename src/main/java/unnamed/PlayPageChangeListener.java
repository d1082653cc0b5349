/*
 * Activates the selected play page and deactivates its direct neighbours, with index checks so the
 * first and last pages skip the side that does not exist. Scroll and scroll-state events are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.time.android.vertical_new_yeyy.ui.PlayActivity;

public class PlayPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlayActivity activity;

    public PlayPageChangeListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PlayActivity.getPageAdapter(this.activity).pages[position].activate();
        if (position - 1 >= 0) {
            PlayActivity.getPageAdapter(this.activity).pages[position - 1].deactivate();
        }
        // With 3 pages, selecting 2 activates page 2 and deactivates only page 1, since 3 is not
        // below the length 3.
        if (position + 1 < PlayActivity.getPageAdapter(this.activity).pages.length) {
            PlayActivity.getPageAdapter(this.activity).pages[position + 1].deactivate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
