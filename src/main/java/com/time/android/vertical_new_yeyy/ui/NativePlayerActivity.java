/*
 * Plays a video through Vitamio's VideoView with a MediaController, one listener getting both its
 * shown and hidden events, a completion listener and a system UI visibility listener. onCreate
 * sends the intent's data Uri to NativePlayerMessageHandler as message 2, schedules message 1
 * three seconds later, then starts playback. setFullScreen applies a system UI flag and remembers
 * it for getLastUiVisibility.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.os.Bundle;
import android.view.View;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;
import unnamed.NativePlayerMessageHandler;
import unnamed.PlaybackCompletionListener;
import unnamed.PlayerControllerVisibilityListener;
import unnamed.PlayerSystemUiVisibilityListener;

public class NativePlayerActivity extends BaseActivity {
    private VideoView videoView;
    private MediaController controller;
    private int lastUiVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativePlayerMessageHandler handler = new NativePlayerMessageHandler(this);
        setContentView(videoView = new VideoView(this));
        controller = new MediaController(this);
        controller.setAlongShow(true);
        PlayerControllerVisibilityListener listener = new PlayerControllerVisibilityListener(this);
        controller.setOnShownListener(listener);
        controller.setOnHiddenListener(listener);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new PlayerSystemUiVisibilityListener(this));
        // sendToTarget queues message 2 with the Uri as its object, so it is handled after
        // onCreate returns; message 1 follows 3000 ms later.
        handler.obtainMessage(2, getIntent().getData()).sendToTarget();
        handler.sendEmptyMessageDelayed(1, 3000);
        videoView.start();
    }

    public static MediaController getController(NativePlayerActivity a) { return a.controller; }
    public static VideoView getVideoView(NativePlayerActivity a) { return a.videoView; }
    public static int getLastUiVisibility(NativePlayerActivity a) { return a.lastUiVisibility; }
    public static void showControls(NativePlayerActivity a) { a.controller.show(); }

    public static void setFullScreen(NativePlayerActivity a, boolean fullScreen) {
        // true hides the navigation bar and false requests a fully visible UI; the flag is stored
        // before being applied so later readers see what was last requested.
        a.lastUiVisibility = fullScreen ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_VISIBLE;
        a.getWindow().getDecorView().setSystemUiVisibility(a.lastUiVisibility);
    }
}
