package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;

import com.waqu.android.framework.store.model.Video;

public class PlayActivity extends BaseActivity {

    public static void start(Context context, Video video, int position, String refer, long seekMsec) {
        context.startActivity(intent(context, video, position, refer).putExtra("seek", seekMsec));
    }

    public static void start(Context context, Video video, int position, String refer, String playlistId) {
        context.startActivity(intent(context, video, position, refer).putExtra("playlist", playlistId));
    }

    private static Intent intent(Context context, Video video, int position, String refer) {
        return new Intent(context, PlayActivity.class).putExtra("video", video).putExtra("position", position).putExtra("refer", refer);
    }
}
