package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;

import com.waqu.android.framework.store.model.PlayList;

public class PlayListDetailActivity extends BaseActivity {

    public static void start(Context context, PlayList playList, String refer) {
        context.startActivity(new Intent(context, PlayListDetailActivity.class).putExtra("playlist", playList).putExtra("refer", refer));
    }
}
