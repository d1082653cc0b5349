/*
 * Downloads a video's first URL to a wid-named .mp4 file under the app directory on a background
 * thread, then records and announces it. The Video is turned into a ZeromVideo through JSON, saved
 * through ZeromVideoDao, and broadcast with the package name. Any exception is only logged, so no
 * broadcast is sent on failure.
 */
package com.waqu.android.framework.download;

import android.content.Context;
import android.content.Intent;

import com.waqu.android.framework.net.NetworkService;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.store.model.ZeromVideo;
import com.waqu.android.framework.utils.FileHelper;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.LogUtil;

import java.io.FileOutputStream;
import java.net.URL;

public class VideoDownloader {
    public static final String ACTION_LOCAL_TO_REDUCE = "waqu_action_local_to_reduce";
    public static final String ACTION_DOWNLOAD_FINISHED = "waqu_action_download_finished";

    public static void download(final Context context, final Video video) {
        new Thread() {
            public void run() {
                try {
                    // Converts through JSON, so only the fields ZeromVideo declares carry over.
                    ZeromVideo zeromVideo = JsonUtil.fromJson(JsonUtil.toJson(video), ZeromVideo.class);
                    zeromVideo.path = FileHelper.getAppDir() + video.wid + ".mp4";
                    FileOutputStream out = new FileOutputStream(zeromVideo.path);
                    // Reads the whole response into memory before writing. getUrls must be
                    // non-empty.
                    out.write(NetworkService.readAll(new URL(video.getUrls().get(0).url).openStream()));
                    out.close();
                    // Runs only after the file has been fully written, so a saved record means the
                    // write finished.
                    DaoManager.getDao(ZeromVideoDao.class).saveOrUpdate(zeromVideo);
                    context.sendBroadcast(new Intent(ACTION_DOWNLOAD_FINISHED).putExtra("package", context.getPackageName()).putExtra("waqu_extra_video", zeromVideo));
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }.start();
    }
}
