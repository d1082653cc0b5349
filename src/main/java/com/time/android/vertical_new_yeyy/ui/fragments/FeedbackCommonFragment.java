/*
 * A feedback center page holding one WebView that loads fbCommon.html through FeedbackPolling.url.
 * FeedbackWebViewClient handles page navigation and FeedbackDownloadListener handles downloads.
 * The static getter gives those listener classes access to the private WebView.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;

import unnamed.FeedbackDownloadListener;
import unnamed.FeedbackWebViewClient;

public class FeedbackCommonFragment extends FeedbackCenterActivity.PageFragment {
    private WebView webView;

    public static WebView getWebView(FeedbackCommonFragment fragment) {
        return fragment.webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        FeedbackDownloadListener downloadListener = new FeedbackDownloadListener(this);
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        webView.setDownloadListener(downloadListener);
        webView.loadUrl(FeedbackPolling.url("fbCommon.html"));
        return webView;
    }
}
