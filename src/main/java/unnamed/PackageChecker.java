/*
 * Looks up packages through PackageManager and treats a name it cannot find as not installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageChecker {

    public static boolean isInstalled(Context context, String pkg) {
        return getInfo(context, pkg) != null;
    }

    /**
     * True only when the package is installed with a versionCode of at least minVersion. For
     * example, installed 30 with minimum 30 passes, and 29 fails.
     */
    public static boolean checkInstalledVersion(Context context, String pkg, int minVersion) {
        PackageInfo info = getInfo(context, pkg);
        return info != null && info.versionCode >= minVersion;
    }

    private static PackageInfo getInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
