/*
 * Handles the cancel button of the upgrade dialog. If the APK for the offered version is not
 * stored yet, it starts a background download with no handler, so no dialog follows. With
 * "must-update" set, cancelling also finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.waqu.android.framework.Config;
import com.waqu.android.framework.ServiceManager;

import java.io.File;

import org.json.JSONObject;

final class UpdateNegativeListener implements DialogInterface.OnClickListener {
	
	final Activity activity;
	final JSONObject softInfo;
	
	UpdateNegativeListener(Activity ctx, JSONObject soft) {
		activity = ctx;
		softInfo = soft;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		File file = new File(activity.getFilesDir().getAbsolutePath() + File.separator + Config.CLIENT_TAG + "_" + softInfo.optInt("version", 0) + ".apk");
		if (!file.exists()) {
			ServiceManager.getUpdateService().startUpdate(null);
		}
		if (softInfo.optBoolean("must-update", false)) {
			activity.finish();
		}
	}

}
