package com.time.android.vertical_new_yeyy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;
import com.time.android.vertical_new_yeyy.ui.HistoryActivity;
import com.time.android.vertical_new_yeyy.ui.KeptPlaylistActivity;
import com.time.android.vertical_new_yeyy.ui.KeptVideoActivity;
import com.time.android.vertical_new_yeyy.ui.SettingsActivity;
import com.waqu.android.framework.utils.ImageUtil;

import unnamed.InviteNavigator;
import unnamed.MenuIconLoadingListener;

public class MeFragment extends Fragment implements View.OnClickListener {
    public TextView videoMenu;
    public TextView playlistMenu;
    public TextView historyMenu;
    public TextView shareMenu;
    public TextView feedbackMenu;
    public TextView settingsMenu;

    public static Context getHostContext(MeFragment fragment) {
        return fragment.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        String[] names = getResources().getStringArray(R.array.home_menus);
        // The order must match R.array.home_menus and the fields assigned below. names needs at
        // least six entries or indexing throws.
        int[] icons = {R.drawable.ic_menu_video, R.drawable.ic_menu_playlist, R.drawable.ic_menu_history,
                R.drawable.ic_menu_share, R.drawable.ic_menu_feedback, R.drawable.ic_menu_settings};
        TextView[] menus = new TextView[icons.length];
        for (int i = 0; i < icons.length; i++) {
            menus[i] = new TextView(getActivity());
            menus[i].setText(names[i]);
            menus[i].setPadding(20, 20, 20, 20);
            root.addView(menus[i]);
            menus[i].setOnClickListener(this);
            // Icons load asynchronously through the drawable scheme, with the resource id passed
            // as a string.
            ImageUtil.getLoader().loadImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(icons[i])), new MenuIconLoadingListener(this));
        }
        // Fields are bound by position, so index 0 to 5 must keep this meaning.
        videoMenu = menus[0];
        playlistMenu = menus[1];
        historyMenu = menus[2];
        shareMenu = menus[3];
        feedbackMenu = menus[4];
        settingsMenu = menus[5];
        return root;
    }

    @Override
    public void onClick(View v) {
        Context context = getActivity();
        if (v == videoMenu) {
            KeptVideoActivity.start(context);
        } else if (v == playlistMenu) {
            KeptPlaylistActivity.start(context);
        } else if (v == historyMenu) {
            HistoryActivity.start(context);
        } else if (v == shareMenu) {
            InviteNavigator.openInviteEntry(context);
        } else if (v == feedbackMenu) {
            FeedbackCenterActivity.start(context);
        } else {
            SettingsActivity.start(context);
        }
    }
}
