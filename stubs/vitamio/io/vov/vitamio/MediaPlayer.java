/* Stand-in for Vitamio's MediaPlayer (not on Maven Central): its completion callback, over Android's own MediaPlayer. */
package io.vov.vitamio;

public class MediaPlayer {
    public final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer player);
    }
}
