/*
 * Handles the confirm button of the companion app notice: it dismisses the dialog, logs an
 * analytics event, and opens the target package's ui.LaunchActivity with this app's package name
 * as the "refer" extra. When "must-update" is true in the server data, the calling activity is
 * then finished.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.waqu.android.framework.Application;
import com.waqu.android.framework.analytics.Analytics;

import org.json.JSONObject;

final class TargetAppLaunchListener implements DialogInterface.OnClickListener {
	
	final String targetPkg;
	final Activity activity;
	final JSONObject softInfo;
	
	TargetAppLaunchListener(String pkgName, Activity ctx, JSONObject soft) {
		targetPkg = pkgName;
		activity = ctx;
		softInfo = soft;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Analytics.getInstance().event("frin", "refer:phome");
		Intent intent = new Intent();
		intent.setClassName(targetPkg, targetPkg + ".ui.LaunchActivity");
		intent.putExtra("refer", Application.getInstance().getPackageName());
		activity.startActivity(intent);

		if (softInfo.optBoolean("must-update", false)) {
			activity.finish();
		}
	}

}
