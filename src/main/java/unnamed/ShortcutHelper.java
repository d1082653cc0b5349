/*
 * Puts one home-screen shortcut for the app through the launcher's install broadcast.
 * createShortcut returns early when the "create_shortcuts" preference is set or the launcher's
 * favorites table already has a row titled with the app name. Otherwise it broadcasts a removal
 * and then an install, both carrying the app name and launch intent, and sets the preference. Any
 * exception is logged and leaves the preference unset, so the next call tries again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.LogUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.List;

public class ShortcutHelper {

	public static void createShortcut(Activity ctx) {
		try {
			if (isShortcutCreated() || shortcutExists(ctx)) {
				return;
			}
			// A shortcut with the same name and launch intent is asked to be removed before the
			// install is sent.
			removeShortcut(ctx);

			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(ctx, R.drawable.app_icon);
			Intent createSCIntent = new Intent(ACTION_INSTALL_SHORTCUT);
			// "duplicate" set to false asks the launcher not to add a second shortcut with the
			// same name.
			createSCIntent.putExtra("duplicate", false);
			createSCIntent.putExtra(EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			createSCIntent.putExtra(EXTRA_SHORTCUT_NAME, ctx.getString(R.string.app_name));

			Intent appLaunchIntent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
			createSCIntent.putExtra(EXTRA_SHORTCUT_INTENT, appLaunchIntent);

			ctx.sendBroadcast(createSCIntent);
			markShortcutCreated();

		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	private static void removeShortcut(Activity ctx) {
		Intent removeSCIntent = new Intent(ACTION_UNINSTALL_SHORTCUT);
		removeSCIntent.putExtra(EXTRA_SHORTCUT_NAME, ctx.getString(R.string.app_name));
		Intent appLaunchIntent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		removeSCIntent.putExtra(EXTRA_SHORTCUT_INTENT, appLaunchIntent);
		ctx.sendBroadcast(removeSCIntent);
	}

	/**
	 * Queries the launcher provider's favorites table and returns true when at least one row has
	 * the app name as its title. A null cursor counts as not found.
	 */
	private static boolean shortcutExists(Activity ctx) {
		boolean result = false;

		String AUTHORITY = findLauncherAuthority(ctx, PERMISSION_READ_SETTINGS);
		Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");

		Cursor c = ctx.getContentResolver().query(CONTENT_URI, new String[] { "title" }, "title=?", new String[] { ctx.getString(R.string.app_name) }, null);

		if (c != null) {
			if (c.moveToNext()) {
				result = true;
			}
			c.close();
		}
		return result;
	}

	/**
	 * Returns the authority of the first provider, across all installed packages, whose read or
	 * write permission equals permission and whose authority contains "launcher". Returns null for
	 * an empty permission or when nothing matches.
	 */
	private static String findLauncherAuthority(Activity ctx, String permission) {
		if (TextUtils.isEmpty(permission)) {
			return null;
		}
		List<PackageInfo> pkgList = ctx.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
		if (!CommonUtil.isEmpty(pkgList)) {
			for (PackageInfo pkgInfo : pkgList) {
				ProviderInfo[] pvdInfos = pkgInfo.providers;
				if (pvdInfos != null) {
					for (ProviderInfo pvdInfo : pvdInfos) {
						if ((permission.equals(pvdInfo.readPermission) || permission.equals(pvdInfo.writePermission)) && pvdInfo.authority.contains("launcher")) {
							return pvdInfo.authority;
						}
					}
				}
			}
		}

		return null;
	}

	private static boolean isShortcutCreated() {
		return PrefsUtil.getBooleanPrefs("create_shortcuts", false);
	}

	private static void markShortcutCreated() {
		PrefsUtil.saveBooleanPrefs("create_shortcuts", true);
	}

	private static final String PERMISSION_READ_SETTINGS = "com.android.launcher.permission.READ_SETTINGS";

	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	/**
	 * These extra keys are the same strings as the Intent.EXTRA_SHORTCUT_* constants.
	 */
	private static final String EXTRA_SHORTCUT_NAME = "android.intent.extra.shortcut.NAME";
	private static final String EXTRA_SHORTCUT_ICON_RESOURCE = "android.intent.extra.shortcut.ICON_RESOURCE";
	private static final String EXTRA_SHORTCUT_INTENT = "android.intent.extra.shortcut.INTENT";

}
