/*
 * Names an ad's apk file by the MD5 hex of its download url followed by _prom.apk.
 */
package unnamed;

import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.CommonUtil;

public class AdFileNamer {

    public static String nameFor(Advertisement ad) {
        return CommonUtil.getMd5String(ad.download_url) + "_prom.apk";
    }
}
