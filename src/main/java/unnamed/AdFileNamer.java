package unnamed;

import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.CommonUtil;

public class AdFileNamer {

    /** The name of the ad's apk in the app's dir, as AdApkDownloader saves it. */
    public static String nameFor(Advertisement ad) {
        return CommonUtil.getMd5String(ad.download_url) + "_prom.apk";
    }
}
