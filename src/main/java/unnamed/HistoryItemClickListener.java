/*
 * Starts playback of the tapped watch-history entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.ui.HistoryActivity;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.HisVideo;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.LogUtil;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // Subtracting the header count turns the row position into a list index; a header tap,
            // failed lookup or failed cast throws, and the catch logs it so the click does
            // nothing.
            Video video = (Video) HistoryActivity.getAdapter(this.activity).getList().get(position - this.activity.listView.getHeaderViewsCount());
            // The entry is read as a HisVideo to pass its msec value to the player.
            PlayActivity.start(this.activity.context, video, position, this.activity.getRefer(), ((HisVideo) video).msec);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
