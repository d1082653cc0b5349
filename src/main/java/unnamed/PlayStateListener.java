/*
 * Single callback fired when the play state changes.
 */
package unnamed;

public interface PlayStateListener {
    void onStateChanged();
}
