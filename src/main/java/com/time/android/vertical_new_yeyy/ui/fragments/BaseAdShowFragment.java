/*
 * Fetches an ad list on a background thread, picks an ad for the "pre" placement and shows it in a
 * text view that stays hidden until then. The worker thread parses the JSON and passes each pre
 * ad's video and download URLs to FileHelper.listAsset, keyed by an MD5 of the video URL or by an
 * AdFileNamer name. It then posts the chosen Advertisement through AdShowHandler, so showAd runs
 * on the handler's thread, and showAd then sends message 1 to that same handler. A click either
 * opens the ad's URL in a web activity, or installs the APK or shows a download notification.
 */
package com.time.android.vertical_new_yeyy.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.time.android.vertical_new_yeyy.content.AdContent;
import com.time.android.vertical_new_yeyy.ui.CommonWebviewActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.FileHelper;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdApkDownloader;
import unnamed.AdFileNamer;
import unnamed.AdSelector;
import unnamed.AdShowHandler;

public class BaseAdShowFragment extends Fragment {

    public interface AdCallback {
        void onAdShow();
    }

    public AdCallback adCallback;
    final AdShowHandler handler = new AdShowHandler(this);
    TextView adView;
    Advertisement ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adView = new TextView(getActivity());
        adView.setVisibility(View.GONE);
        adView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onAdClick();
            }
        });
        // The network fetch runs off the calling thread, and the result is posted back through the
        // handler rather than touching views here.
        new Thread() {
            public void run() {
                final Advertisement picked = pickAd(ServiceManager.getNetworkService().getSync("http://api.example/v3/ad/list.json"));
                handler.post(new Runnable() {
                    public void run() {
                        showAd(picked);
                    }
                });
            }
        }.start();
        return adView;
    }

    /**
     * Returns null when AdSelector finds no content for "pre". Otherwise every pre ad with a
     * non-empty video or download_url goes to FileHelper.listAsset before one ad is chosen.
     */
    static Advertisement pickAd(String json) {
        ArrayList<AdContent> contents = (ArrayList<AdContent>) JsonUtil.<AdContent>fromJsonToList(json, new TypeToken<ArrayList<AdContent>>() {
        }.getType());
        AdContent content = AdSelector.pickAdContent(contents, "pre");
        if (content == null) {
            return null;
        }
        for (Advertisement ad : content.pre) {
            if (!StringUtil.isNull(ad.video)) {
                FileHelper.listAsset(CommonUtil.getMd5String(ad.video), ad.video);
            }
            if (!StringUtil.isNull(ad.download_url)) {
                FileHelper.listAsset(AdFileNamer.nameFor(ad), ad.download_url);
            }
        }
        return AdSelector.pickAdvertisement(content.pre, "pre");
    }

    void showAd(Advertisement picked) {
        ad = picked;
        // The fragment may have been detached while the request ran, so a null activity stops here
        // just as a null pick does. ad is still overwritten first.
        if (ad == null || getActivity() == null) {
            return;
        }
        // The label falls back to the open URL when no app name is given.
        adView.setText(StringUtil.isNull(ad.download_appname) ? ad.openUrl : ad.download_appname);
        adView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(1);
    }

    void onAdClick() {
        // A non-empty openUrl takes priority. Only without one is the APK path checked: the file
        // is installed if it already exists, and a download notification is shown if it does not.
        if (!StringUtil.isNull(ad.openUrl)) {
            CommonWebviewActivity.start(getActivity(), ad.openUrl);
        } else {
            AdApkDownloader downloader = new AdApkDownloader(ad);
            if (new File(downloader.getApkPath()).exists()) {
                startActivity(ServiceManager.getUpdateService().getInstallIntent(downloader.getApkPath()));
            } else {
                downloader.showNotification();
            }
        }
    }
}
