/*
 * Lays a percent TextView over a VideoView. toggle shows or hides that overlay and then calls
 * refresh, which posts a ProgressTextUpdater carrying the current playback percent. Tapping the
 * overlay switches between pause and start.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;
import unnamed.ProgressTextUpdater;

public class VideoCtrlAttribute extends FrameLayout implements View.OnClickListener {
    public final VideoView videoView;
    private final TextView percentView;

    public VideoCtrlAttribute(Context context) {
        super(context);
        addView(videoView = new VideoView(context));
        addView(percentView = new TextView(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        percentView.setVisibility(View.GONE);
        percentView.setOnClickListener(this);
    }

    public static TextView getPercentView(VideoCtrlAttribute attribute) { return attribute.percentView; }
    public VideoCtrlAttribute getController() { return this; }
    /**
     * A fixed 0.5625, which is 9/16; it does not depend on the loaded video.
     */
    public float getAspectRatio() { return 0.5625f; }
    public void setPlayEnabled(boolean enabled) { percentView.setEnabled(enabled); }

    public void toggle() {
        percentView.setVisibility(percentView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refresh();
    }

    public void refresh() {
        int duration = videoView.getDuration();
        // The percent is computed in long so that position*100 cannot overflow int. For example,
        // 30000 of 120000 gives 25. A duration of 0 or less yields 0 instead of dividing by zero.
        post(new ProgressTextUpdater(this, duration > 0 ? (int) (videoView.getCurrentPosition() * 100L / duration) : 0));
    }

    @Override
    public void onClick(View v) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }
}
