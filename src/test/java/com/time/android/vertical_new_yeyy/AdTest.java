/*
 * Robolectric tests for ad selection and pre-roll playback. The first two tests call AdSelector
 * directly on Advertisement objects built by ad(). Each ad's files are registered through
 * FileHelper.listAsset, and an ad whose video was never registered is not picked. The last two
 * tests start PlayActivity against the backend that AppTestHelper starts, wait for the ad to show
 * and end, click it, and check the Intent that gets started. showAd trims the server's pre
 * campaign to a single ad before building the activity, so each of those tests calls it first.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.content.AdContent;
import com.time.android.vertical_new_yeyy.ui.CommonWebviewActivity;
import com.time.android.vertical_new_yeyy.ui.PlayActivity;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import io.vov.vitamio.widget.VideoView;
import unnamed.AdSelector;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends AppTestHelper {

    /**
     * Gives every ad ratio 1, so ads drawn together carry equal weight, and reuses the package
     * name as the app name.
     */
    static Advertisement ad(String type, String pkg, String url, String openUrl, String video, int pos) {
        Advertisement ad = new Advertisement();
        ad.ad_type = type;
        ad.download_pkgname = pkg;
        ad.download_appname = pkg;
        ad.download_url = url;
        ad.openUrl = openUrl;
        ad.video = video;
        ad.ratio = 1;
        ad.pos = pos;
        return ad;
    }

    @Test
    public void picksAmongListedAdsWeightedAndSkipsInstalledOrUnready() {
        Advertisement download = ad("pre", "com.example.games", "http://app.example/ad/games.apk", null, "http://videohub.example/media/v9.mp4", 0);
        Advertisement page = ad("pre", null, null, "http://app.example/promo.html", "http://videohub.example/media/v5.mp4", 0);
        // Registers the APK under the name AdFileNamer gives this ad; the loop below registers
        // each video under the MD5 of its URL.
        FileHelper.listAsset(unnamed.AdFileNamer.nameFor(download), download.download_url);
        for (Advertisement a : Arrays.asList(download, page)) {
            FileHelper.listAsset(CommonUtil.getMd5String(a.video), a.video);
        }
        Set<Advertisement> chosen = new HashSet<Advertisement>();
        // This makes 50 draws between two ads of equal ratio, and both must turn up; if the choice
        // is random, the chance that one is never drawn is 2 × 0.5^50.
        for (int i = 0; i < 50; i++) {
            chosen.add(AdSelector.pickAdvertisement(Arrays.asList(download, page), "pre"));
        }
        assertEquals(new HashSet<Advertisement>(Arrays.asList(download, page)), chosen);
        // A one-ad list returns that ad, while asking for the "pause" spot returns null because
        // the ad's type is "pre".
        assertEquals(page, AdSelector.pickAdvertisement(Arrays.asList(page), "pre"));
        assertNull(AdSelector.pickAdvertisement(Arrays.asList(page), "pause"));

        // Installing the download ad's package in the shadow PackageManager excludes that ad, so
        // all 20 draws must return the page ad.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.games";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        for (int i = 0; i < 20; i++) {
            assertEquals(page, AdSelector.pickAdvertisement(Arrays.asList(download, page), "pre"));
        }

        // This ad's video was never registered with listAsset, so picking it gives null;
        // prepareAdAssets in download mode still returns true for it.
        Advertisement unready = ad("pre", null, null, "http://app.example/other.html", "http://videohub.example/media/none.mp4", 0);
        assertNull(AdSelector.pickAdvertisement(Arrays.asList(unready), "pre"));
        assertTrue(AdSelector.prepareAdAssets(unready, AdSelector.MODE_DOWNLOAD));
    }

    @Test
    public void picksAdContentForItsSpotAndGroupsByPosition() {
        // pre has a click action with an open URL, while noAction shares the same pre list but has
        // no actions, so pre must be the one chosen.
        AdContent pre = new AdContent();
        pre.pre = new ArrayList<Advertisement>();
        pre.actions = new AdContent.Actions();
        pre.actions.click = new AdContent.Click();
        pre.actions.click.openurl = "http://app.example/promo.html";
        AdContent noAction = new AdContent();
        noAction.pre = pre.pre;
        assertEquals(pre, AdSelector.pickAdContent(new ArrayList<AdContent>(Arrays.asList(noAction, pre)), "pre"));
        // Only the "pre" spot is filled, so asking for "pause" yields null.
        assertNull(AdSelector.pickAdContent(new ArrayList<AdContent>(Arrays.asList(pre)), "pause"));

        // Positions 1, 2 and 1 give group 1 two ads and group 2 one ad; an empty input returns
        // null rather than an empty map.
        HashMap<Integer, ArrayList<Advertisement>> groups = AdSelector.groupByPosition(Arrays.asList(
                ad("pre", null, null, "u", null, 1), ad("pre", null, null, "u", null, 2), ad("pre", null, null, "u", null, 1)));
        assertEquals(2, groups.get(1).size());
        assertEquals(1, groups.get(2).size());
        assertNull(AdSelector.groupByPosition(new ArrayList<Advertisement>()));
    }

    /**
     * The ad TextView found by the latest showAd call, kept so a test can click it a second time.
     */
    TextView adView;

    /**
     * keep chooses which pre ad survives, because remove(1 - keep) drops the other one: keep 0
     * removes index 1 and keep 1 removes index 0.
     */
    private Intent showAd(int keep) throws Exception {
        server.ads.campaigns.get(0).getAsJsonObject().getAsJsonArray("pre").remove(1 - keep);
        Video video = JsonUtil.fromJson(server.list("videos").get(0).toString(), Video.class);
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("video", video)).setup().get();
        final VideoView film = a.playHelper.getPlayer();
        adView = (TextView) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.play_ad).getView()).getChildAt(0);
        // The ad must become visible while the film is paused, with the main looper idled in real
        // time for up to 5 s.
        assertTrue(AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return adView.isShown() && !film.isPlaying();
            }
        }, 5000));
        // Advances the looper clock by 5 s, after which the ad must be hidden and the film playing
        // again.
        AppTestHelper.idleFor(5000);
        assertTrue(film.isPlaying() && !adView.isShown());
        // The download ad shows a fixed label and the page ad shows its open URL.
        assertEquals(keep == 0 ? "游戏大全" : "http://app.example/promo.html", adView.getText().toString());
        adView.performClick();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous Condition store the started Intent; idleUntil's
        // result is not asserted, so next[0] is null on timeout.
        final Intent[] next = new Intent[1];
        AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return (next[0] = app.getNextStartedActivity()) != null;
            }
        }, 5000);
        return next[0];
    }

    @Test
    public void downloadAdShowsBeforeTheVideoAndDownloadsItsApk() throws Exception {
        // Clicking the download ad must save the APK as MD5(url) plus "_prom.apk" in the app dir,
        // start an install intent for that file and post exactly one notification.
        Intent install = showAd(0);
        File apk = new File(FileHelper.getAppDir() + CommonUtil.getMd5String("http://app.example/ad/games.apk") + "_prom.apk");
        assertEquals("apk games", new String(Files.readAllBytes(apk.toPath())));
        assertEquals(Uri.fromFile(apk), install.getData());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // A second click must start an activity with the same data URI as the first install
        // intent.
        adView.performClick();
        assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void pageAdOpensTheWebScreen() throws Exception {
        // The page ad must open CommonWebviewActivity, passing the promo URL in the "url" extra.
        Intent page = showAd(1);
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/promo.html", page.getStringExtra("url"));
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, page).setup().get();
        // The web client must intercept a "market:" link, which means shouldOverrideUrlLoading
        // returns true.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "market://x"));
    }
}
