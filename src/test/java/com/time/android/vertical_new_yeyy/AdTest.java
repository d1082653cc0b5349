package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.time.android.vertical_new_yeyy.content.AdContent;
import com.waqu.android.framework.store.model.Advertisement;
import com.waqu.android.framework.utils.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import unnamed.AdSelector;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestHelper.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        Advertisement download = ad("pre", "com.example.games", "http://app.example/apk/games.apk", null, "http://videohub.example/media/v9.mp4", 0);
        Advertisement page = ad("pre", null, null, "http://app.example/promo.html", "http://videohub.example/media/v5.mp4", 0);
        FileHelper.listAsset(unnamed.AdFileNamer.nameFor(download), download.download_url);
        for (Advertisement a : Arrays.asList(download, page)) {
            FileHelper.listAsset(com.waqu.android.framework.utils.CommonUtil.getMd5String(a.video), a.video);
        }
        Set<Advertisement> chosen = new HashSet<Advertisement>();
        for (int i = 0; i < 50; i++) {
            chosen.add(AdSelector.pickAdvertisement(Arrays.asList(download, page), "pre"));
        }
        assertEquals(new HashSet<Advertisement>(Arrays.asList(download, page)), chosen);
        assertEquals(page, AdSelector.pickAdvertisement(Arrays.asList(page), "pre"));
        assertNull(AdSelector.pickAdvertisement(Arrays.asList(page), "pause"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.games";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        for (int i = 0; i < 20; i++) {
            assertEquals(page, AdSelector.pickAdvertisement(Arrays.asList(download, page), "pre"));
        }

        Advertisement unready = ad("pre", null, null, "http://app.example/other.html", "http://videohub.example/media/none.mp4", 0);
        assertNull(AdSelector.pickAdvertisement(Arrays.asList(unready), "pre"));
        assertTrue(AdSelector.prepareAdAssets(unready, AdSelector.MODE_DOWNLOAD));
    }

    @Test
    public void picksAdContentForItsSpotAndGroupsByPosition() {
        AdContent pre = new AdContent();
        pre.pre = new ArrayList<Advertisement>();
        pre.actions = new AdContent.Actions();
        pre.actions.click = new AdContent.Click();
        pre.actions.click.openurl = "http://app.example/promo.html";
        AdContent noAction = new AdContent();
        noAction.pre = pre.pre;
        assertEquals(pre, AdSelector.pickAdContent(new ArrayList<AdContent>(Arrays.asList(noAction, pre)), "pre"));
        assertNull(AdSelector.pickAdContent(new ArrayList<AdContent>(Arrays.asList(pre)), "pause"));

        HashMap<Integer, ArrayList<Advertisement>> groups = AdSelector.groupByPosition(Arrays.asList(
                ad("pre", null, null, "u", null, 1), ad("pre", null, null, "u", null, 2), ad("pre", null, null, "u", null, 1)));
        assertEquals(2, groups.get(1).size());
        assertEquals(1, groups.get(2).size());
        assertNull(AdSelector.groupByPosition(new ArrayList<Advertisement>()));
    }
}
