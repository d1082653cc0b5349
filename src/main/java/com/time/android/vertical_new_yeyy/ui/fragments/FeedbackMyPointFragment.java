/*
 * A feedback center page listing feedback messages below a LoadStatusView that starts in the
 * loading state. refresh sends an asynchronous GET for fbPoints.json. FeedbackPointRequestListener
 * handles the response and reaches the private adapter, list and status view through the static
 * getters; hideProgress marks the status complete. Tapping a row opens FeedbackSessionActivity for
 * that FbMessage.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.content.FbMessage;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;
import com.time.android.vertical_new_yeyy.ui.FeedbackSessionActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.ServiceManager;

import unnamed.FbMessageAdapter;
import unnamed.FeedbackPointRequestListener;
import unnamed.LoadStatus;

public class FeedbackMyPointFragment extends FeedbackCenterActivity.PageFragment implements AdapterView.OnItemClickListener {
    private FbMessageAdapter adapter;
    private ListView listView;
    private LoadStatusView loadStatus;

    public static FbMessageAdapter getAdapter(FeedbackMyPointFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getListView(FeedbackMyPointFragment fragment) {
        return fragment.listView;
    }

    public static LoadStatusView getLoadStatus(FeedbackMyPointFragment fragment) {
        return fragment.loadStatus;
    }

    /**
     * Uses the same "pfpoint" tag as the loading status set in onCreateView.
     */
    public static void hideProgress(FeedbackMyPointFragment fragment) {
        fragment.loadStatus.setStatus(LoadStatus.STATUS_COMPLETION, "pfpoint");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        loadStatus = new LoadStatusView(getActivity());
        loadStatus.setStatus(LoadStatus.STATUS_LOADING, "pfpoint");
        layout.addView(loadStatus);
        adapter = new FbMessageAdapter(getActivity());
        listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.addView(listView);
        // Runs only after the adapter and views exist, because the listener it registers reaches
        // them through the getters.
        refresh();
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header is added, so position indexes the adapter directly. The cast assumes every
        // adapter item is an FbMessage.
        FeedbackSessionActivity.start(getActivity(), (FbMessage) adapter.getItem(position));
    }

    public void refresh() {
        ServiceManager.getNetworkService().get(FeedbackPolling.url("fbPoints.json"), new FeedbackPointRequestListener(this));
    }
}
