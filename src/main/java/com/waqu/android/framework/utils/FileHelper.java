/*
 * Resolves files under a waqu folder in app storage and keeps an in-memory table from file name to
 * url, filled by listAsset. downloadAdPreviewVideo uses that table to fetch a missing file
 * synchronously.
 */
package com.waqu.android.framework.utils;

import com.waqu.android.framework.Application;

import com.waqu.android.framework.update.UpdateService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileHelper {
    /**
     * Read and written from any thread, hence the concurrent map. Entries last only for the life
     * of the process.
     */
    private static final Map<String, String> listedAssets = new ConcurrentHashMap<String, String>();

    /**
     * Creates the folder if needed and returns its path with a trailing separator, so callers
     * append a bare file name.
     */
    public static String getAppDir() {
        File dir = new File(Application.getInstance().getFilesDir(), "waqu");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static void listAsset(String name, String url) {
        listedAssets.put(name, url);
    }

    /**
     * True when the file already exists or a url has been registered for the name. It downloads
     * nothing itself.
     */
    public static boolean downloadApk(String name) {
        return new File(getAppDir() + name).exists() || listedAssets.containsKey(name);
    }

    public static boolean downloadAdPreviewVideo(String name) {
        File file = new File(getAppDir() + name);
        String url = listedAssets.get(name);
        // An existing file short-circuits. Otherwise it downloads on the calling thread, and false
        // means no registered url or a failed download.
        return file.exists() || url != null && UpdateService.download(url, file, null);
    }
}
