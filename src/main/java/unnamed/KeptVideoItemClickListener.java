/*
 * Starts playback of the tapped kept video, passing 0 where history playback passes the saved msec
 * value.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.ui.KeptVideoActivity;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.LogUtil;

public class KeptVideoItemClickListener implements AdapterView.OnItemClickListener {
    final KeptVideoActivity activity;

    public KeptVideoItemClickListener(KeptVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Header rows are subtracted to get the list index; a header tap gives a negative
            // index, and that or any other failure is caught and logged so the click is ignored.
            Video video = (Video) KeptVideoActivity.getAdapter(this.activity).getList().get(position - this.activity.listView.getHeaderViewsCount());
            PlayActivity.start(this.activity.context, video, position, this.activity.getRefer(), 0);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
