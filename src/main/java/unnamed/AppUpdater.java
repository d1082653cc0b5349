/*
 * Checks a server for a newer app version and drives the upgrade dialog. checkUpdate sends the
 * installed version and launch data. UpdateRequestListener caches a 200 response under
 * "force_update_data" and passes it to showUpdateDialog, which then tells the user the app is
 * current, points to an installed companion app, starts a background download, or shows a dialog
 * whose buttons are handled by UpdatePositiveListener and UpdateNegativeListener.
 * checkForcedUpdate replays the cached response, and UpdateHandler calls it when the update
 * service posts to it. checkUpdate resets the static flags, and dialogShown then blocks a second
 * dialog.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.WaquApplication;
import com.waqu.android.framework.Application;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.update.PartnerVertion;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.FileHelper;
import com.waqu.android.framework.utils.LogUtil;
import com.waqu.android.framework.utils.PrefsUtil;
import com.waqu.android.framework.utils.StringUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 应用内升级检查以及预下载功能.
 */
public class AppUpdater {

	/**
	 * Set just before the upgrade dialog is built and cleared only by checkUpdate. The request
	 * listener and checkForcedUpdate skip their work while it is true.
	 */
	private static boolean dialogShown = false;
	/**
	 * True for a user-started check, which alone gets a toast when no newer version exists.
	 */
	private static boolean manualCheck = false;

	public static void checkUpdate(Activity ctx, boolean manual) {
		dialogShown = false;
		manualCheck = manual;
		RequestParams params = new RequestParams();
		params.put("app", Config.CLIENT_TAG);
		params.put("versionCode", Application.getInstance().getVersionCode());
		params.put("launchCount", PrefsUtil.getIntPrefs("flag_app_launch_count", 0));
		// firstInstallTime and lastUpdateTime are PackageInfo fields from API level 9, so older
		// devices send the request without them.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
			addInstallTimes(params,ctx);
		}
		String url = UrlBuilder.build(params.toQueryString(), "http://appupdate.example/m/and");
		ServiceManager.getNetworkService().get(url, new UpdateRequestListener(ctx));
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static void addInstallTimes(RequestParams params,Activity ctx){
		try {
			PackageInfo info = Application.getInstance().getPackageManager().getPackageInfo(ctx.getPackageName(),0);
			params.put("firstInstallTime",info.firstInstallTime);
			params.put("lastUpdateTime",info.lastUpdateTime);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
		}

	}

	/**
	 * Removes stored APKs that are not newer than the running build. For "app_57.apk" the digits
	 * between the last underscore and ".apk" give 57, and the file is deleted when the current
	 * versionCode is 57 or higher.
	 */
	private static void deleteOldApks(Activity ctx) {
		File[] archives = ctx.getFilesDir().listFiles();
		if (archives == null || archives.length == 0) {
			return;
		}
		
		for (File f : archives) {
			final String name = f.getName();
			if (f.isFile() && name.endsWith(".apk")) {
				final int s = f.getName().lastIndexOf("_") + 1;
				final int e = name.lastIndexOf(".apk");
				int c = Integer.valueOf(name.substring(s, e));
				if (c <= WaquApplication.getInstance().getVersionCode()) {
					FileHelper.delete(f.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Returns the "soft" object of the response, or null when the text is not JSON or has no such
	 * object.
	 */
	private static JSONObject parseSoftInfo(String json) {
		JSONObject soft = null;
		try {
			JSONObject obj = new JSONObject(json);
			soft = obj.getJSONObject("soft");
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return soft;
	}

	public static void showUpdateDialog(Activity ctx, String data) {
		// Old APKs are cleared before any early return.
		deleteOldApks(ctx);

		PartnerVertion checkVertion = ServiceManager.getUpdateService().checkVersionSync(data);
		if (null == checkVertion) {
			// 已经是最新版本
			if(manualCheck){
				CommonUtil.showToast(ctx, "当前已经是最新版本", Toast.LENGTH_LONG);
			}
			return;
		}

		final JSONObject soft = parseSoftInfo(data);
		if (soft == null || StringUtil.isNull(soft.optString("url"))) {
			return;
		}
		// A companion app notice takes the place of the upgrade dialog.
		if(showInstalledTip(ctx, soft)){
			return;
		}
		if (soft.optInt("version", 0) <= Application.getInstance().getVersionCode()) {
			return;
		}

		// For a forced download whose APK is not stored yet, the download starts in the background
		// and no dialog is shown now. UpdateHandler later calls checkForcedUpdate, which can still
		// show the dialog because dialogShown is still false.
		if (soft.optBoolean("must-download", false)) {
			File file = new File(ctx.getFilesDir().getAbsolutePath() + File.separator + Config.CLIENT_TAG + "_" + soft.optInt("version", 0)
					+ ".apk");
			if (!file.exists()) {
				ServiceManager.getUpdateService().startUpdate(new UpdateHandler(ctx));
				return;
			}
		}

		dialogShown = true;

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("升级提示");
		builder.setCancelable(false);
		LinearLayout menuLayout = new LinearLayout(ctx);
		menuLayout.setOrientation(LinearLayout.VERTICAL);

		ScrollView contentView = new ScrollView(ctx);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView tv = new TextView(ctx);

		// The server text holds literal backslash-n pairs, which are turned into real line breaks
		// here.
		tv.setText(checkVertion.description.replace("\\n", "\n"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTextColor(Color.BLACK);
		tv.setPadding(20, 20, 20, 20);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(tv);

		menuLayout.addView(contentView);

		builder.setView(menuLayout);
		builder.setPositiveButton(R.string.action_confirm, new UpdatePositiveListener(ctx, soft));
		builder.setNegativeButton(R.string.action_cancel, new UpdateNegativeListener(ctx, soft));
		AlertDialog dialog = builder.create();
		if(null !=ctx && !ctx.isFinishing()){
			dialog.show();
		}
	}
	
	/**
	 * Returns true once target_pkg and installed_tip are set, the target is another package, and
	 * it is installed at the offered version or higher. The dialog then gets one button that opens
	 * that app. The true result stands even when the activity is finishing and the dialog is not
	 * shown.
	 */
	private static boolean showInstalledTip(Activity ctx, JSONObject soft){
		String targetPkg = soft.optString("target_pkg");
		if(StringUtil.isNull(targetPkg)){
			return false;
		}
		
		String tip = soft.optString("installed_tip");
		if(StringUtil.isNull(tip)){
			return false;
		}
		
		if(targetPkg.equals(Application.getInstance().getPackageName())){
			return false;
		}
		
		int minVersion = soft.optInt("version", 0);
		if(!PackageChecker.checkInstalledVersion(ctx, targetPkg, minVersion)){
			return false;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("");
		builder.setCancelable(false);
		LinearLayout menuLayout = new LinearLayout(ctx);
		menuLayout.setOrientation(LinearLayout.VERTICAL);

		ScrollView contentView = new ScrollView(ctx);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView tv = new TextView(ctx);

		String title = soft.optString("title");
		if(!StringUtil.isNull(title)){
			// A non-empty title is appended straight after the tip text.
			tip += title;
		}
		
		tv.setText(tip.replace("\\n", "\n"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTextColor(Color.BLACK);
		tv.setPadding(20, 20, 20, 20);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(tv);

		menuLayout.addView(contentView);

		builder.setView(menuLayout);
		builder.setPositiveButton(R.string.action_confirm, new TargetAppLaunchListener(targetPkg, ctx, soft));
		AlertDialog dialog = builder.create();
		if(null !=ctx && !ctx.isFinishing()){
			dialog.show();
		}
		
		return true;
	}

	public static boolean isDialogShown() {
		return dialogShown;
	}

	/**
	 * Repeats the url and version checks on the cached response before handing it to
	 * showUpdateDialog.
	 */
	public static void checkForcedUpdate(Activity ctx) {
		if (isDialogShown()) {
			// do nothing.
			return;
		}
		final String data = PrefsUtil.getStringPrefs("force_update_data", null);
		if (!StringUtil.isNull(data)) {
			final JSONObject soft = parseSoftInfo(data);
			if (soft != null && !StringUtil.isNull(soft.optString("url")) && soft.optInt("version", 0) > Application.getInstance().getVersionCode()) {
				showUpdateDialog(ctx, data);
			}
		}
	}
	
	/**
	 * Passes DbUpgradeListener, whose onUpgrade clears cached update data and rebuilds the tables.
	 */
	public static void initDatabase(){
		WaquApplication.getInstance().openDatabase(new DbUpgradeListener());
	}
}
