/*
 * Handles the confirm button of the upgrade dialog: it dismisses the dialog, logs an analytics
 * event, and then installs or downloads the offered version. When "must-update" is set, it
 * finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.analytics.Analytics;

import java.io.File;

import org.json.JSONObject;

final class UpdatePositiveListener implements DialogInterface.OnClickListener {
	
	final Activity activity;
	final JSONObject softInfo;
	
	UpdatePositiveListener(Activity ctx, JSONObject soft) {
		activity = ctx;
		softInfo = soft;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Analytics.getInstance().event("frin", "refer:phome");
		// This path must match the one built in AppUpdater and UpdateNegativeListener. For version
		// 57 it is files/<CLIENT_TAG>_57.apk, the form that deleteOldApks parses.
		File file = new File(activity.getFilesDir().getAbsolutePath() + File.separator + Config.CLIENT_TAG + "_" + softInfo.optInt("version", 0) + ".apk");
		if (file.exists()) {
			activity.startActivity(ServiceManager.getUpdateService().getInstallIntent(file.getAbsolutePath()));
		} else {
			// Without a stored APK, preDownload is given the notification layout, its view ids,
			// the icons, the status strings and the activity class.
			ServiceManager.getUpdateService().preDownload(activity, R.layout.download_notification, R.id.down_pb, R.id.down_tv, R.id.down_img, R.drawable.app_icon, activity.getString(R.string.update_failure),
					activity.getString(R.string.update_success), activity.getString(R.string.downloading), R.drawable.app_icon, activity.getClass());
		}

		if (softInfo.optBoolean("must-update", false)) {
			activity.finish();
		}
	}

}
