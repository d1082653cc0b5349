package com.waqu.android.framework.download;

/** Downloads videos to the phone and broadcasts what changed. */
public class VideoDownloader {
    public static final String ACTION_LOCAL_TO_REDUCE = "waqu_action_local_to_reduce";
    public static final String ACTION_DOWNLOAD_FINISHED = "waqu_action_download_finished";
}
