/*
 * Receives the PlayList the user selected.
 */
package unnamed;

import com.waqu.android.framework.store.model.PlayList;

public interface PlaylistClickListener {
    void onPlaylistSelected(PlayList playlist);
}
