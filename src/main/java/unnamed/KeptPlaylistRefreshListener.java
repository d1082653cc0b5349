/*
 * Reloads the kept playlist in its current load mode when a change reports true; a false report
 * leaves the list as it is.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.KeptPlaylistActivity;

public class KeptPlaylistRefreshListener implements PlaylistCallback {
    final KeptPlaylistActivity activity;

    public KeptPlaylistRefreshListener(KeptPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaylistChanged(boolean added) {
        if (added) {
            KeptPlaylistActivity.loadData(this.activity, KeptPlaylistActivity.getLoadMode(this.activity));
        }
    }
}
