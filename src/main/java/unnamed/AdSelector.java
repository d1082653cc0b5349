/*
 * Chooses one ad to display from a list of candidates by a weighted random draw. Each picker first
 * drops candidates that cannot be acted on: no click target, a download package that is already
 * installed, or, for Advertisement, assets that prepareAdAssets cannot get ready. The remaining
 * candidates go into a TreeMap keyed by the running sum of their ratio weights, and a random point
 * in [0, sum) is mapped to the first key at or above it. groupByPosition is a separate helper that
 * buckets Advertisement objects by their pos field.
 */
package unnamed;

import android.os.Build;

import com.time.android.vertical_new_yeyy.content.AdContent;
import com.waqu.android.framework.Application;
import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.FileHelper;
import com.waqu.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class AdSelector {

    /**
     * Only MODE_DOWNLOAD is tested for, so any other int, MODE_PREVIEW included, takes the preview
     * path in prepareAdAssets.
     */
    public static final int MODE_PREVIEW = 0;
    public static final int MODE_DOWNLOAD = 1;

    /**
     * Returns null for a null or empty list or when no entry qualifies. Example: qualifying ratios
     * 2, 3 and 5 give keys 2, 5 and 10, and a draw of 4.1 maps to key 5, the second ad, so each ad
     * wins in proportion to its ratio.
     */
    public static AdContent pickAdContent(ArrayList<AdContent> list, String type) {
        if (CommonUtil.isEmpty(list)) {
            return null;
        }
        TreeMap<Float, AdContent> adContents = new TreeMap<Float, AdContent>();
        float sumRatio = 0;
        for (AdContent adContent : list) {
            // Each clause applies only to its own type, so a type other than info, pre or pause
            // skips this filter altogether.
            if (!("info".equals(type) && adContent.info == null) && !("pre".equals(type) && adContent.pre == null) && !("pause".equals(type) && adContent.pause == null)) {
                if (adContent.actions != null && adContent.actions.click != null && (adContent.actions.click.download != null || adContent.actions.click.openurl != null)) {
                    // A download ad is skipped once its package is installed, while an
                    // openurl-only ad passes.
                    if (adContent.actions.click.download == null || !PackageChecker.isInstalled(Application.getInstance(), adContent.actions.click.download.pkgname)) {
                        // TreeMap.firstEntry and ceilingEntry exist only from API level 9
                        // (Gingerbread), so older devices just take the first qualifying entry.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                            return adContent;
                        }
                        sumRatio += adContent.ratio;
                        // A zero ratio leaves the sum unchanged, so put replaces the earlier entry
                        // at that key and only the later one can be drawn.
                        adContents.put(sumRatio, adContent);
                    }
                }
            }
        }

        if (adContents.isEmpty()) {
            return null;
        }
        if (adContents.size() == 1) {
            return adContents.firstEntry().getValue();
        }

        Random random = new Random();
        float start = random.nextFloat() * sumRatio;
        // nextFloat lies in [0, 1), which keeps start at or below sumRatio, the last key, so a
        // ceiling entry exists.
        return adContents.ceilingEntry(start).getValue();
    }

    /**
     * Returns null, not an empty map, for null or empty input, and ads keep their input order
     * within each group.
     */
    public static HashMap<Integer, ArrayList<Advertisement>> groupByPosition(List<Advertisement> adverts) {
        if (CommonUtil.isEmpty(adverts)) {
            return null;
        }

        HashMap<Integer, ArrayList<Advertisement>> map = new HashMap<Integer, ArrayList<Advertisement>>(5);
        for (Advertisement adv : adverts) {
            if (map.containsKey(adv.pos)) {
                ArrayList<Advertisement> group = map.get(adv.pos);
                group.add(adv);
                map.put(adv.pos, group);
            } else {
                ArrayList<Advertisement> group = new ArrayList<Advertisement>();
                group.add(adv);
                map.put(adv.pos, group);
            }
        }

        return map;
    }

    /**
     * Runs the same weighted draw over Advertisement objects whose ad_type equals adPosition.
     * adPosition must not be null, because equals is called on it.
     */
    public static Advertisement pickAdvertisementForMode(List<Advertisement> adverts, String adPosition, int mode) {
        if (CommonUtil.isEmpty(adverts)) {
            return null;
        }

        TreeMap<Float, Advertisement> advertisements = new TreeMap<Float, Advertisement>();
        float sumRatio = 0;
        for (Advertisement ad : adverts) {
            // && binds tighter than ||, so an ad is skipped when any one clause holds.
            // prepareAdAssets comes last, so its downloads are only tried for ads that passed
            // every other test.
            if (mode == MODE_DOWNLOAD && StringUtil.isNull(ad.bannerUrl)
                    || !adPosition.equals(ad.ad_type)
                    || StringUtil.isNull(ad.download_url) && StringUtil.isNull(ad.openUrl)
                    || !StringUtil.isNull(ad.download_pkgname) && PackageChecker.isInstalled(Application.getInstance(), ad.download_pkgname)
                    || !prepareAdAssets(ad, mode)) {
                continue;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return ad;
            }

            sumRatio += ad.ratio;
            advertisements.put(sumRatio, ad);
        }

        if (advertisements.isEmpty()) {
            return null;
        }
        if (advertisements.size() == 1) {
            return advertisements.firstEntry().getValue();
        }

        Random random = new Random();
        float start = random.nextFloat() * sumRatio;
        return advertisements.ceilingEntry(start).getValue();
    }

    /**
     * Gives the same result as pickAdvertisementForMode called with MODE_PREVIEW, where the banner
     * clause can never fire.
     */
    public static Advertisement pickAdvertisement(List<Advertisement> adverts, String adPosition) {
        if (CommonUtil.isEmpty(adverts)) {
            return null;
        }

        TreeMap<Float, Advertisement> advertisements = new TreeMap<Float, Advertisement>();
        float sumRatio = 0;
        for (Advertisement ad : adverts) {
            if (!adPosition.equals(ad.ad_type)
                    || StringUtil.isNull(ad.download_url) && StringUtil.isNull(ad.openUrl)
                    || !StringUtil.isNull(ad.download_pkgname) && PackageChecker.isInstalled(Application.getInstance(), ad.download_pkgname)
                    || !prepareAdAssets(ad, MODE_PREVIEW)) {
                continue;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return ad;
            }

            sumRatio += ad.ratio;
            advertisements.put(sumRatio, ad);
        }

        if (advertisements.isEmpty()) {
            return null;
        }
        if (advertisements.size() == 1) {
            return advertisements.firstEntry().getValue();
        }

        Random random = new Random();
        float start = random.nextFloat() * sumRatio;
        return advertisements.ceilingEntry(start).getValue();
    }

    /**
     * Returns true only when the assets needed for the mode are available, and false when the ad
     * has neither openUrl nor download_url. Preview videos are named by the MD5 of ad.video and
     * APKs by AdFileNamer.nameFor.
     */
    public static boolean prepareAdAssets(Advertisement ad, int mode) {
        boolean ready = false;
        if (ad == null) {
            return false;
        }

        if (mode == MODE_DOWNLOAD) {
            if (!StringUtil.isNull(ad.openUrl)) {
                ready = true;// do not need pre download
            } else if (!StringUtil.isNull(ad.download_url)) {
                ready = FileHelper.downloadApk(AdFileNamer.nameFor(ad));
            }
        } else {
            if (!StringUtil.isNull(ad.openUrl)) {
                ready = FileHelper.downloadAdPreviewVideo(CommonUtil.getMd5String(ad.video));
            } else if (!StringUtil.isNull(ad.download_url)) {
                // && short-circuits, so the APK is not attempted when the preview video fails.
                ready = FileHelper.downloadAdPreviewVideo(CommonUtil.getMd5String(ad.video))
                        && FileHelper.downloadApk(AdFileNamer.nameFor(ad));
            }
        }

        return ready;
    }

}
