/*
 * Compares a JSON release record with the running app's version code and downloads the newer APK
 * into app-private storage. checkVersionSync parses the record, and savedRelease feeds it the
 * string stored under the force_update_data preference, so startUpdate and preDownload do nothing
 * unless that preference describes a newer version. Both run download on a new thread: startUpdate
 * only signals a Handler, while preDownload drives a notification with progress and, on success,
 * points it at the install intent and launches the installer. download writes to a .tmp sibling
 * and renames it at the end, so the apkFile path only receives a file after the read loop reaches
 * end of stream.
 */
package com.waqu.android.framework.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.waqu.android.framework.Application;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.utils.LogUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService {

    /**
     * Returns a filled PartnerVertion only when soft.version is above the installed version code.
     * For example, with installed 41, a soft.version of 41 gives null and 42 gives a result. Any
     * exception while parsing, including a missing soft object, is swallowed and returns null.
     */
    public PartnerVertion checkVersionSync(String data) {
        try {
            JSONObject soft = new JSONObject(data).getJSONObject("soft");
            // A missing version defaults to 0, so a record without one is not treated as newer for
            // any positive installed version code.
            if (soft.optInt("version", 0) <= Application.getInstance().getVersionCode()) {
                return null;
            }
            PartnerVertion v = new PartnerVertion();
            v.version = soft.optInt("version", 0);
            v.url = soft.optString("url");
            v.description = soft.optString("description");
            return v;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name combines Config.CLIENT_TAG and the version, so version 42 becomes the tag followed
     * by _42.apk in the files directory. startUpdate and preDownload both use this path, so the
     * finished file can be found again by version.
     */
    public static File apkFile(int version) {
        return new File(Application.getInstance().getFilesDir(), Config.CLIENT_TAG + "_" + version + ".apk");
    }

    /**
     * Re-reads the preference on every call. A missing key passes null to checkVersionSync, whose
     * parse then fails and yields null.
     */
    private static PartnerVertion savedRelease() {
        return new UpdateService().checkVersionSync(PrefsUtil.getStringPrefs("force_update_data", null));
    }

    /**
     * Downloads silently on a background thread and sends message 0 to handler only after a
     * successful download. A null handler is allowed and simply gets no signal.
     */
    public void startUpdate(final Handler handler) {
        final PartnerVertion v = savedRelease();
        if (v == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                if (download(v.url, apkFile(v.version), null) && handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Shows a notification built from the caller's layout, view ids and texts, then downloads on a
     * worker thread. Progress updates change the same RemoteViews and renotify. The final text and
     * the install intent are applied through a main-looper Handler, so activity.startActivity runs
     * on the UI thread.
     */
    public void preDownload(final Activity activity, int layout, final int progressId, final int textId, int imageId, int imageRes,
            final String failureText, final String successText, final String downloadingText, int icon, Class<?> target) {
        final PartnerVertion v = savedRelease();
        if (v == null) {
            return;
        }
        final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        final RemoteViews views = new RemoteViews(activity.getPackageName(), layout);
        views.setImageViewResource(imageId, imageRes);
        views.setTextViewText(textId, downloadingText);
        final Notification notification = new Notification(icon, downloadingText, System.currentTimeMillis());
        notification.contentView = views;
        notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, target), 0);
        // The version number doubles as the notification id, so each later notify with it replaces
        // this notification instead of adding another.
        nm.notify(v.version, notification);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final File file = apkFile(v.version);
                // download calls back only when the integer percent changes, so this renotifies at
                // most once per percent step, about 101 times, rather than once per 8 KB buffer.
                final boolean ok = download(v.url, file, new Progress() {
                    public void onProgress(int percent) {
                        views.setProgressBar(progressId, 100, percent, false);
                        nm.notify(v.version, notification);
                    }
                });
                // Posting to the main looper moves the result text, the content intent change and
                // the installer launch onto the UI thread after the worker finishes.
                main.post(new Runnable() {
                    public void run() {
                        views.setTextViewText(textId, ok ? successText : failureText);
                        if (ok) {
                            Intent install = getInstallIntent(file.getAbsolutePath());
                            // The notification tap switches from the target activity to the
                            // installer only when the file was written.
                            notification.contentIntent = PendingIntent.getActivity(activity, 0, install, 0);
                            activity.startActivity(install);
                        }
                        nm.notify(v.version, notification);
                    }
                });
            }
        }.start();
    }

    /**
     * Makes the file readable by all before building the VIEW intent, because it sits in
     * app-private storage and the package installer reads it through a file Uri.
     * FLAG_ACTIVITY_NEW_TASK lets callers holding only an application context start it, as
     * DownloadHandler does.
     */
    public Intent getInstallIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        new File(path).setReadable(true, false);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Receives whole-number percentages from download, called on the downloading thread.
     */
    public interface Progress {
        void onProgress(int percent);
    }

    /**
     * Blocks the caller until done, so run it off the main thread. Returns true only when the
     * server answered 200 and the temp file was renamed onto file. Any exception is logged,
     * deletes the temp file and returns false.
     */
    public static boolean download(String url, File file, Progress progress) {
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != 200) {
                return false;
            }
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n, done = 0, last = -1;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                // Integer math gives whole percents and yields 0 when the length is unknown (-1)
                // or zero. For example, 409600 of 819200 bytes gives 50.
                int percent = total > 0 ? done * 100 / total : 0;
                // last starts at -1 so the first chunk always reports, and after that only changed
                // values are reported.
                if (progress != null && percent != last) {
                    progress.onProgress(last = percent);
                }
            }
            // Closing the output before the rename flushes all written bytes into the temp file.
            out.close();
            in.close();
            // The rename makes the final file appear in one step, and a false rename result is
            // returned as a failure.
            return tmp.renameTo(file);
        } catch (Exception e) {
            LogUtil.e(e);
            // Removes any partial temp file so a later attempt starts from nothing.
            tmp.delete();
            return false;
        }
    }
}
