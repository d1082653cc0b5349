/*
 * Wraps the Universal Image Loader singleton and initializes it with the default configuration on
 * first use, so each display call can go straight to displayImage.
 */
package com.waqu.android.framework.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.waqu.android.framework.Application;

public class ImageUtil {

    /**
     * Initializes lazily here, and the isInited check keeps repeated calls from initializing
     * again.
     */
    public static ImageLoader getLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(Application.getInstance()));
        }
        return loader;
    }

    public static void loadImage(int resId, ImageView view) {
        // Resource ids are wrapped in the loader's drawable scheme so local drawables go through
        // the same pipeline as urls.
        getLoader().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId)), view);
    }

    public static void loadImage(String url, ImageView view) {
        getLoader().displayImage(url, view);
    }
}
