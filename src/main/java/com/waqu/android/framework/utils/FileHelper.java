package com.waqu.android.framework.utils;

import com.waqu.android.framework.Application;

import com.waqu.android.framework.update.UpdateService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileHelper {
    private static final Map<String, String> listedAssets = new ConcurrentHashMap<String, String>();

    /** The app's own folder for downloads, with a trailing separator (kept out of getFilesDir()'s root). */
    public static String getAppDir() {
        File dir = new File(Application.getInstance().getFilesDir(), "waqu");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** Where an asset of the app's dir can be fetched from, as the ad list names it. */
    public static void listAsset(String name, String url) {
        listedAssets.put(name, url);
    }

    /** Whether the ad's apk is in the app's dir or listed, so that it can be fetched when the ad is tapped. */
    public static boolean downloadApk(String name) {
        return new File(getAppDir() + name).exists() || listedAssets.containsKey(name);
    }

    /** Whether the ad's preview video is in the app's dir, fetching it when the ad list names it. */
    public static boolean downloadAdPreviewVideo(String name) {
        File file = new File(getAppDir() + name);
        String url = listedAssets.get(name);
        return file.exists() || url != null && UpdateService.download(url, file, null);
    }
}
