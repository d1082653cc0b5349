/*
 * Supplies the guide screen's four pages: the first three are centered full-size images and the
 * last is a view owned by the guide activity. Each page's key is the view itself, so identity
 * comparison matches them and removal takes that same view out of the container.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.GuideActivity;

public class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    /**
     * Shared by every image page; each fills the container in both directions.
     */
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View img = new ImageView(activity.context);
        img.setLayoutParams(layoutParams);
        ((ImageView) img).setScaleType(ImageView.ScaleType.CENTER);
        // Position 3 matches none of these branches, so its ImageView stays empty and is replaced
        // below.
        if (position == 0) {
            ((ImageView) img).setImageResource(R.drawable.ic_guide1);
        } else if (position == 1) {
            ((ImageView) img).setImageResource(R.drawable.ic_guide2);
        } else if (position == 2) {
            ((ImageView) img).setImageResource(R.drawable.ic_guide3);
        }
        if (position == 3) {
            // The last page uses the activity's view instead of the new ImageView, and that same
            // view is returned so isViewFromObject can match it.
            container.addView(GuideActivity.getLastPageView(this.activity));
            img = GuideActivity.getLastPageView(this.activity);
        } else {
            container.addView(img);
        }
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
