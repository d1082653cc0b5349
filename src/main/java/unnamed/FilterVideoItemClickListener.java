/*
 * Opens the player for a tapped row of the filtered video list, but only when the row holds a
 * HisVideo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.ui.FilterVideoActivity;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.HisVideo;

public class FilterVideoItemClickListener implements AdapterView.OnItemClickListener {
    final FilterVideoActivity activity;

    public FilterVideoItemClickListener(FilterVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions, so they are subtracted; e.g. position 3 with one header
        // gives index 2, and a header tap gives a negative index that the next check drops.
        int index = position - FilterVideoActivity.getListView(this.activity).getHeaderViewsCount();
        if (index >= 0 && index < FilterVideoActivity.getAdapter(this.activity).getCount()) {
            Object obj = FilterVideoActivity.getAdapter(this.activity).getList().get(index);
            if (obj != null && (obj instanceof HisVideo)) {
                // Passes the header-free index and the video's msec value to the player.
                PlayActivity.start(activity.context, (HisVideo) obj, index, activity.getRefer(), ((HisVideo) obj).msec);
            }
        }
    }
}
