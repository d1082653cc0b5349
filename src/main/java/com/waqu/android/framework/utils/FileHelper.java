package com.waqu.android.framework.utils;

import com.waqu.android.framework.Application;

import java.io.File;

public class FileHelper {

    /** The app's own folder for downloads, with a trailing separator (kept out of getFilesDir()'s root). */
    public static String getAppDir() {
        File dir = new File(Application.getInstance().getFilesDir(), "waqu");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
