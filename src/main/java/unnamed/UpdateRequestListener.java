/*
 * Receives the update check response. A 200 with a non-empty body, while no dialog is up, is
 * cached under "force_update_data" for checkForcedUpdate and passed to showUpdateDialog. Any other
 * response is ignored.
 */
package unnamed;

import android.app.Activity;

import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.PrefsUtil;
import com.waqu.android.framework.utils.StringUtil;

final class UpdateRequestListener extends RequestListener {
	final Activity activity;

	UpdateRequestListener(Activity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onComplete(int responseCode, String result) {
		if (responseCode == 200 && !StringUtil.isNull(result) && !AppUpdater.isDialogShown()) {
			PrefsUtil.saveStringPrefs("force_update_data", result);
			AppUpdater.showUpdateDialog(activity, result);
		}
	}
}
