/*
 * Reports whether a playlist change succeeded.
 */
package unnamed;

public interface PlaylistCallback {
    void onPlaylistChanged(boolean result);
}
