/* Stand-in for Vitamio's VideoView (not on Maven Central): the members the app calls, on Android's own VideoView. */
package io.vov.vitamio.widget;

import android.content.Context;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    /**
     * Narrows to int, so very large positions wrap, unlike Vitamio, whose seekTo takes a long.
     */
    public void seekTo(long msec) {
        seekTo((int) msec);
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(new MediaPlayer(mp));
            }
        });
    }
}
