/*
 * Handler on a caller-chosen looper that rewrites an AdApkDownloader's notification text from
 * progress, finish and error messages.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.WaquApplication;
import com.waqu.android.framework.ServiceManager;

public class DownloadHandler extends Handler {
    final AdApkDownloader downloader;

    public DownloadHandler(AdApkDownloader downloader, Looper looper) {
        super(looper);
        this.downloader = downloader;
    }

    /**
     * Does nothing once the downloader has no notification. MSG_PROGRESS treats arg1 as the total
     * and arg2 as the amount done, so 2000 and 500 give 25 percent, while a zero total shows just
     * the app name. MSG_FINISH switches the tap to the installer and starts it, and MSG_ERROR
     * shows a failure text. Any other message re-posts the app name.
     */
    @Override
    public void handleMessage(Message msg) {
        if (downloader.notification == null) {
            return;
        }
        String name = downloader.advertisement.download_appname;
        String text = name;
        if (msg.what == AdApkDownloader.MSG_PROGRESS && msg.arg1 > 0) {
            // Multiplying by 100L keeps arg2 * 100 in long range for large byte counts.
            text = name + " " + (int) (msg.arg2 * 100L / msg.arg1) + "%";
        } else if (msg.what == AdApkDownloader.MSG_FINISH) {
            text = name + " 下载完成,点击安装";
            Intent install = ServiceManager.getUpdateService().getInstallIntent(downloader.getApkPath());
            downloader.notification.contentIntent = PendingIntent.getActivity(WaquApplication.getAppContext(), 0, install, 0);
            // Started from the application context, which the install intent's NEW_TASK flag
            // permits.
            WaquApplication.getAppContext().startActivity(install);
        } else if (msg.what == AdApkDownloader.MSG_ERROR) {
            text = name + " 下载失败";
        }
        downloader.notification.contentView.setTextViewText(R.id.notification_text, text);
        downloader.notificationManager.notify(downloader.notificationId, downloader.notification);
    }
}
