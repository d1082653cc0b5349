/*
 * Responds to a playlist change on the kept playlist screen by reloading in the current load mode,
 * or, when nothing changed and no items are listed, clearing the list and showing the empty state.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.KeptPlaylistActivity;
import com.waqu.android.framework.utils.CommonUtil;

public class KeptPlaylistLoadListener implements PlaylistCallback {
    final KeptPlaylistActivity activity;

    public KeptPlaylistLoadListener(KeptPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaylistChanged(boolean result) {
        // Reloads when the change succeeded or the adapter still holds items; && binds tighter
        // than ||.
        if (result || KeptPlaylistActivity.getAdapter(this.activity) != null && !CommonUtil.isEmpty(KeptPlaylistActivity.getAdapter(this.activity).getList())) {
            KeptPlaylistActivity.loadData(this.activity, KeptPlaylistActivity.getLoadMode(this.activity));
            return;
        }
        KeptPlaylistActivity.getAdapter(this.activity).clear();
        this.activity.statusView.setStatus(LoadStatus.STATUS_EMPTY, this.activity.getRefer());
        // The empty callback is optional and receives the screen's refer value.
        if (this.activity.emptyCallback != null) {
            this.activity.emptyCallback.onEmpty(this.activity.getRefer());
        }
    }
}
