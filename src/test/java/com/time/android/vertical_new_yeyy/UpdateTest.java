/*
 * Tests AppUpdater's update flows: automatic check at startup, install of the downloaded apk,
 * forced download and update, a manual check that finds nothing newer and clears old apks, and
 * opening an already installed target app. Each test sets properties on the server's release JSON
 * before MainActivity or SettingsActivity starts the check. The static helpers wait for a new
 * dialog, a toast or a started activity; LoginTest also uses awaitDialog and awaitToast.
 */
package com.time.android.vertical_new_yeyy;

import static com.time.android.vertical_new_yeyy.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AppUpdater;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestHelper {
    MainActivity a;
    File apk;

    @Before
    public void setUp() throws Exception {
        // Release version 11 by default, matching the apk file name that each test checks.
        server.update.release.addProperty("version", 11);
        apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vertical_new_yeyy_11.apk");
    }

    /**
     * Passing the dialog that is already showing makes the wait end only on a newer one; null
     * accepts any dialog. The timeout result is ignored, so on timeout the texts come from the old
     * dialog, or the call throws on null.
     */
    static String awaitDialog(final AlertDialog previous) throws Exception {
        idleUntil(new Condition() {
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != previous;
            }
        }, 5000);
        return AppStart.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }

    static String awaitToast() throws Exception {
        idleUntil(new Condition() {
            public boolean holds() {
                return ShadowToast.shownToastCount() > 0;
            }
        }, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(boolean ok) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    /**
     * Peeks while waiting so the intent is not consumed, then pops it for the caller.
     */
    static Intent awaitStarted(final Activity a) throws Exception {
        idleUntil(new Condition() {
            public boolean holds() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        }, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Records the current dialog first, so awaitDialog returns only the one this check produces.
     */
    String checkAgain() throws Exception {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        AppUpdater.checkUpdate(a, false);
        return awaitDialog(d);
    }

    @Test
    public void automaticCheckAndInstall() throws Exception {
        server.update.release.addProperty("description", "新增离线缓存");
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(awaitDialog(null).contains("新增离线缓存"));
        click(true);
        assertEquals(apk.getPath(), awaitStarted(a).getData().getPath());
        // The file on disk must match the bytes the server served, byte for byte.
        assertArrayEquals(server.update.apk(), Files.readAllBytes(apk.toPath()));

        // The apk is already on disk, and confirming again must go straight to install.
        checkAgain();
        click(true);
        assertEquals(apk.getPath(), awaitStarted(a).getData().getPath());

        // After the apk is deleted, declining still downloads it again in the background, but
        // starts no install.
        apk.delete();
        checkAgain();
        click(false);
        idleUntil(new Condition() {
            public boolean holds() {
                return apk.exists();
            }
        }, 5000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void manualCheckUpToDateAndOldApkCleanup() throws Exception {
        server.update.release.addProperty("version", 10);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creates apks for versions 9 through 11, and only the _11 file must survive the check.
        for (int v = 9; v <= 11; v++) {
            new File(a.getFilesDir(), "vertical_new_yeyy_" + v + ".apk").createNewFile();
        }
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("当前已经是最新版本", awaitToast());
        // The up-to-date result must be a single toast, with no dialog.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new String[] {apk.getName()}, a.getFilesDir().list());
    }

    @Test
    public void mustDownloadAndMustUpdate() throws Exception {
        server.update.release.addProperty("must-download", true);
        server.update.release.addProperty("must-update", true);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitDialog(null);
        // With must-download set, the apk is already downloaded when the dialog appears.
        assertTrue(apk.exists());
        click(true);
        assertNotNull(awaitStarted(a));
        // With must-update set, confirming the install also closes the main screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void installedTipOpensTargetApp() throws Exception {
        server.update.release.addProperty("target_pkg", "com.example.other");
        server.update.release.addProperty("installed_tip", "新版已安装,");
        server.update.release.addProperty("title", "去打开");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        info.versionCode = 11;
        // Registers the target package at version 11 so the updater sees the new version as
        // already installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog text must join installed_tip and title.
        assertTrue(awaitDialog(null).contains("新版已安装,去打开"));
        click(true);
        assertEquals("com.example.other.ui.LaunchActivity", awaitStarted(a).getComponent().getClassName());
    }
}
