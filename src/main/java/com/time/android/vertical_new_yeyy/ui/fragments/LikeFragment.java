/*
 * A topic-filtered tab with the refer "plike", whose reload starts a LikeVideosRequest bound to
 * this fragment and the mode. Its handler reacts to message 0 with a confirm dialog whose text and
 * listener depend on connectivity. convertVideos appends newly loaded videos to a copy of the
 * adapter's current items.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.VideosContent;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.store.model.ScanVideo;
import com.waqu.android.framework.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.LikeNetworkDialogListener;
import unnamed.LikeRefreshDialogListener;
import unnamed.LikeVideosRequest;

public class LikeFragment extends BaseTopicFilterFragment {
    public VideosContent lastContent;
    public boolean loading;
    private Dialog loadingDialog;
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is ignored once the fragment is detached. When connected, the slow-load
            // prompt with a refresh listener is shown; otherwise the offline prompt with a network
            // listener appears. Either dialog is kept in loadingDialog.
            if (msg.what == 0 && getActivity() != null) {
                loadingDialog = NetworkUtil.isConnected(getActivity())
                        ? ConfirmDialog.show(getActivity(), getString(R.string.home_like_slow), new LikeRefreshDialogListener(LikeFragment.this))
                        : ConfirmDialog.show(getActivity(), getString(R.string.home_like_offline), new LikeNetworkDialogListener(LikeFragment.this));
            }
        }
    };

    public static MainActivity getHolder(LikeFragment fragment) {
        return getHostActivity(fragment);
    }

    public static LoadStatusView getLoadStatus(LikeFragment fragment) {
        return fragment.statusView;
    }

    public static Dialog getLoadingDialog(LikeFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override
    public String getRefer() {
        return "plike";
    }

    public String getSourceTag() {
        return getRefer();
    }

    @Override
    public void reload(int mode) {
        new LikeVideosRequest(this, mode).start();
    }

    /**
     * Returns a new list of the current adapter items followed by videos; for example, 10 existing
     * plus 5 new gives 15. The adapter's own list is not changed here.
     */
    public List convertVideos(List<ScanVideo> videos) {
        List<Object> items = new ArrayList<Object>(adapter.getList());
        items.addAll(videos);
        return items;
    }

    /**
     * Scrolls to the top only when the host's current tab equals tab.
     */
    public void setTab(int tab) {
        if (getHolder(this).getCurrentTab() == tab) {
            listView.setSelection(0);
        }
    }

    public void finishLoading() {
        listView.setHideHeader();
    }
}
