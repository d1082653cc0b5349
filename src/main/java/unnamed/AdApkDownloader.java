/*
 * Downloads a promoted app's APK into a cache file named from the MD5 of its download URL, and
 * reports progress through a Handler on the main looper. showNotification posts a status-bar
 * notification and then starts a DownloadTask. downloadApk writes through fetchToFile into a
 * ".temp" file and renames it only after a successful read, so the final path is reused as a
 * cache. fetchToFile posts start, throttled progress, finish or error messages carrying byte
 * counts.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.WaquApplication;
import com.waqu.android.framework.Application;
import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.FileHelper;
import com.waqu.android.framework.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdApkDownloader {

	/**
	 * MSG_START carries the content length in arg1; MSG_PROGRESS and MSG_FINISH carry the content
	 * length and bytes read so far; MSG_ERROR carries zeros.
	 */
	static final int MSG_START = 1;
	static final int MSG_PROGRESS = 2;
	static final int MSG_FINISH = 3;
	static final int MSG_ERROR = 4;

	/**
	 * Bound to the main looper, so messages sent from the download thread are handled on the UI
	 * thread.
	 */
	private Handler handler = new DownloadHandler(this, Looper.getMainLooper());

	Advertisement advertisement;

	NotificationManager notificationManager;
	DownloadTask downloadTask;
	Notification notification;
	int notificationId;

	private Context context;

	public AdApkDownloader(Advertisement advertisement) {
		this.advertisement = advertisement;
		context = WaquApplication.getAppContext();
		if (this.advertisement != null) {
			// Derived from the app name, so ads with the same app name share one notification
			// slot; it stays 0 when the advertisement is null.
			notificationId = Math.abs(this.advertisement.download_appname.hashCode());
		}
	}

	public String getApkPath() {
		// Must match the path built in downloadApk; for example, a URL whose MD5 is abc maps to
		// the app dir plus "abc_prom.apk".
		return FileHelper.getAppDir() + CommonUtil.getMd5String(advertisement.download_url) + "_prom.apk";
	}

	public boolean prepareApk() {
		return downloadApk(advertisement);
	}

	public void showNotification() {
		downloadTask = new DownloadTask(this);
		notificationManager = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notification = buildNotification();
		notificationManager.notify(notificationId, notification);
		downloadTask.execute();
	}

	public void clearTask() {
		if (downloadTask != null) {
			downloadTask = null;
		}
	}

	public boolean downloadApk(Advertisement ad) {
		if (StringUtil.isNull(ad.download_url)) {
			return false;
		}

		// Stamps the ad with the time of this attempt, even when the cached file below is reused.
		ad.seq = System.currentTimeMillis();
		String apkPath = FileHelper.getAppDir() + CommonUtil.getMd5String(ad.download_url) + "_prom.apk";
		File apkFile = new File(apkPath);
		// A finished file for this URL is returned as success without any network access.
		if (apkFile.exists()) {
			return true;
		}

		String tempPath = apkPath + ".temp";
		File tempFile = new File(tempPath);
		// A leftover partial file is moved to a timestamp-suffixed name and deleted, which frees
		// the temp path for a fresh write.
		if (tempFile.exists()) {
			// 旧的文件清除
			File delFile = new File(tempFile.getAbsolutePath() + System.currentTimeMillis());
			tempFile.renameTo(delFile);
			delFile.delete();
			tempFile = new File(tempPath);
		}

		if (fetchToFile(tempFile, ad)) {
			if (tempFile.exists()) {
				// 下载完成
				tempFile.renameTo(apkFile);
			}
		} else {
			// On failure the partial temp file is removed, so the next call starts over.
			if (tempFile.exists()) {
				tempFile.delete();
			}
			return false;
		}
		return true;
	}

	private Message buildMessage(int what, int param1, int param2) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = param1;
		msg.arg2 = param2;
		return msg;
	}

	private boolean fetchToFile(File file, Advertisement ad) {
		boolean success = false;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(ad.download_url);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendMessage(buildMessage(MSG_ERROR, 0, 0));
		}
		if (conn != null) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				int total_read = 0;
				int total_size = conn.getContentLength();
				handler.sendMessage(buildMessage(MSG_START, total_size, 0));
				is = conn.getInputStream();
				fos = new FileOutputStream(file);
				byte buf[] = new byte[10240];
				int rnum = 0;
				int last_progress = 0;
				while ((rnum = is.read(buf)) > 0) {
					fos.write(buf, 0, rnum);
					total_read += rnum;
					// Limits progress messages to about one per 8 percent. With 1,000,000 bytes,
					// the first 10240-byte chunk gives 1 minus 8 = -7 and is sent because
					// last_progress is 0, which then becomes 8. The next message goes out at 17%,
					// then at 25%.
					int progress = (int) (total_read * 100L / total_size) - 8;// 结束后，防止超过100
					if (last_progress == 0 || progress > last_progress) {
						last_progress += 8;
						handler.sendMessage(buildMessage(MSG_PROGRESS, total_size, total_read));
					}
				}
				fos.flush();
				handler.sendMessage(buildMessage(MSG_FINISH, total_size, total_read));
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(buildMessage(MSG_ERROR, 0, 0));
				success = false;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
					if (conn != null) {
						conn.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	private Notification buildNotification() {
		int icon = R.drawable.app_icon;
		CharSequence tickerText = context.getResources().getString(R.string.app_download_notice);
		Notification noti = new Notification(icon, tickerText, System.currentTimeMillis());
		// Auto-cancel removes the notification when it is tapped.
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		// 状态栏下拉显示的消息数据
		noti.contentView = buildRemoteViews();
		// 点击消息后的动作
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		// FLAG_CANCEL_CURRENT replaces any earlier matching pending intent with request code 0.
		noti.contentIntent = contentIntent;
		return noti;
	}

	private RemoteViews buildRemoteViews() {
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.include_notification_download);
		contentView.setTextViewText(R.id.notification_text, advertisement == null ? "" : advertisement.download_appname);
		return contentView;
	}

}
