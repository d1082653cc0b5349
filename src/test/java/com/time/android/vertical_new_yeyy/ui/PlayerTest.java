/*
 * Tests PlayActivity and NativePlayerActivity in Robolectric. play starts PlayActivity the way the
 * app does, from a throwaway activity, and keeps its controller for pause, destroy and
 * configuration changes. The related-content pages of the player are checked by their row count
 * and load status. Drags are replayed as synthetic touch sequences with scroll steps pumped by
 * hand. For the native player, completion is triggered directly and the resulting dialog is
 * answered.
 */
package com.time.android.vertical_new_yeyy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LoadStatus.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.AppTestHelper;
import com.time.android.vertical_new_yeyy.ui.extendviews.SlipVideoLayout;
import com.time.android.vertical_new_yeyy.ui.fragments.RelateFragment;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.HisVideoDao;
import com.waqu.android.framework.store.dao.KeptVideoDao;
import com.waqu.android.framework.store.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import unnamed.VideoSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestHelper {
    /**
     * Replaced on every play call, so later checks see the newest player instance.
     */
    ActivityController<PlayActivity> controller;
    PlayActivity a;

    /**
     * Maps the digits after the first character to a 1-based index into the server's "videos"
     * list, so "v4" reads entry 3; a wid without digits there throws.
     */
    Video video(String wid) {
        return BackendServer.GSON.fromJson(server.list("videos").get(Integer.parseInt(wid.substring(1)) - 1), Video.class);
    }

    /**
     * Goes through PlayActivity.start so the intent carries the same extras the app sends,
     * including the seek position.
     */
    void play(Video v, long seek) {
        BaseActivity from = Robolectric.setupActivity(BaseActivity.class);
        PlayActivity.start(from, v, 0, "test", seek);
        controller = Robolectric.buildActivity(PlayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        a = controller.get();
    }

    RelateFragment page(int i) {
        return PlayActivity.getPageAdapter(a).pages[i];
    }

    /**
     * Waits up to 5000 ms for page i to hold exactly count rows with the given load status.
     */
    void idleUntil(final int i, final int count, final int status) throws Exception {
        assertTrue(AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return page(i).adapter.getCount() == count && RelateFragment.getStatusView(page(i)).getStatus() == status;
            }
        }, 5000));
    }

    /**
     * Strips the server's media URL prefix so the tests compare file names such as "v1.mp4".
     */
    String path() {
        return shadowOf(a.playHelper.getPlayer()).getVideoPath().replace("http://videohub.example/media/", "");
    }

    @Test
    public void playsWithRelatedVideosSeeksAndKeepsHistory() throws Exception {
        play(video("v1"), 5000);
        assertEquals("v1.mp4", path());
        idleUntil(0, 12, STATUS_COMPLETION); // v2, v3 of its playlist, then 10 related
        AppTestHelper.idleFor(500);
        // After a short idle, the player must be at the 5000 ms seek position.
        assertEquals(5000, a.playHelper.getPlayer().getCurrentPosition());
        // Selecting the last loaded row must load more, taking page 0 from 12 to 14 rows.
        RelateFragment.getListView(page(0)).setSelection(12);
        idleUntil(0, 14, STATUS_COMPLETION);
        RelateFragment.getListView(page(0)).performItemClick(null, 3, 3);
        AppTestHelper.idleFor(100);
        // Rotating to landscape must keep the same activity instance and keep playing v4.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("v4.mp4", path());
        assertEquals(a, controller.get());
        // The video that was left keeps its saved 5000 ms position in history.
        assertEquals(5000, DaoManager.getDao(HisVideoDao.class).get("v1").msec);
        controller.pause();
        // Pausing must save v4 as the newest history entry.
        assertEquals("v4", DaoManager.getDao(HisVideoDao.class).getAll().get(0).wid);
    }

    @Test
    public void relatedPlaylistPlaysItsFirstVideo() throws Exception {
        java.net.ServerSocket slow = new java.net.ServerSocket(0); // a backend that answers late, with an error
        // Keeps the previous proxy port so it can be restored after the slow socket is closed.
        String port = System.setProperty("http.proxyPort", "" + slow.getLocalPort());
        play(video("v1"), 0);
        a.onAdShow();
        // Tearing the activity down while requests are pending must leave the player stopped.
        controller.pause().stop().destroy(); // back before the related lists arrive
        AppTestHelper.idleFor(5000);
        assertTrue(!a.playHelper.getPlayer().isPlaying());
        slow.close();
        System.setProperty("http.proxyPort", port);
        // Once the slow socket closes, page 0 must end in the data-error state with no rows.
        idleUntil(0, 0, STATUS_DATA_ERROR);
        play(video("v1"), 0);
        ((android.support.v4.view.ViewPager) PlayActivity.getPanelView(a)).setCurrentItem(1);
        idleUntil(1, 3, STATUS_COMPLETION);
        // Choosing a related playlist must switch the source to PLAYLIST_VIDEO and play that
        // playlist's first video, v5.
        RelateFragment.getListView(page(1)).performItemClick(null, 1, 1);
        assertTrue(AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return a.videoSource == VideoSource.PLAYLIST_VIDEO;
            }
        }, 5000));
        AppTestHelper.idleFor(100);
        assertEquals("v5.mp4", path());
    }

    /**
     * Moves are spread evenly from fromY to toY: from 50 to 400, step 10 is at 50 + 350 * 10 / 20
     * = 225. The up event clamps to step 20, so it lands exactly on toY. Events are 10 ms apart,
     * and the 100 scroll steps cover about 1.6 s.
     */
    void drag(SlipVideoLayout layout, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 21; i++) { // down, 20 moves, up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 50, fromY + (toY - fromY) * Math.min(i, 20) / 20, 0));
        }
        for (int i = 0; i < 100; i++) {
            layout.computeScroll(); // as each frame drawn does; Robolectric draws none
            AppTestHelper.idleFor(16);
        }
    }

    @Test
    public void dragCollapsesAndExpands() throws Exception {
        play(video("v1"), 0);
        AppTestHelper.idleFor(100);
        SlipVideoLayout layout = (SlipVideoLayout) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        drag(layout, 50, 400);
        assertEquals(View.GONE, PlayActivity.getPanelView(a).getVisibility());
        // Starting 90 px below the video's top keeps the touch on the collapsed video.
        drag(layout, SlipVideoLayout.getVideoView(layout).getTop() + 90, 0);
        assertEquals(View.VISIBLE, PlayActivity.getPanelView(a).getVisibility());
    }

    ViewGroup bar() {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
    }

    @Test
    public void keepsTheVideoAndSendsFeedbackOnIt() throws Exception {
        play(video("v1"), 0);
        bar().getChildAt(0).performClick();
        // The kept title comes from the server's video data.
        assertEquals("猫咪搞笑合集", DaoManager.getDao(KeptVideoDao.class).get("v1").title);
        // Set up before v1 is unkept, so its later pause and resume must reload the list down to
        // zero rows.
        ActivityController<KeptVideoActivity> kept = Robolectric.buildActivity(KeptVideoActivity.class).setup();
        play(video("v1"), 0);
        ViewGroup bar = bar();
        TextView keep = (TextView) bar.getChildAt(0);
        assertEquals("已收藏", keep.getText().toString());
        keep.performClick();
        assertEquals("收藏", keep.getText().toString());
        kept.pause().resume();
        assertEquals(0, KeptVideoActivity.getAdapter(kept.get()).getCount());
        // The bar's second child opens feedback for the video that is playing.
        bar.getChildAt(1).performClick();
        Intent feedback = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("v1", ((Video) feedback.getSerializableExtra("video")).wid);
    }

    @Test
    public void emptyErrorAndNextSection() throws Exception {
        Video v = video("v4");
        v.playlist = "p9"; // no videos in its playlist: the related videos follow
        play(v, 0);
        idleUntil(0, 10, STATUS_COMPLETION);
        // An unknown wid with no playlist must leave page 0 empty while page 1 still loads its
        // four rows.
        v.wid = "none";
        v.playlist = "";
        play(v, 0);
        idleUntil(0, 0, STATUS_EMPTY);
        idleUntil(1, 4, STATUS_COMPLETION);
        // With the server stopped, both pages must end in the data-error state with no rows.
        server.stop();
        play(v, 0);
        idleUntil(0, 0, STATUS_DATA_ERROR);
        idleUntil(1, 0, STATUS_DATA_ERROR);
    }

    /**
     * A view intent for a local mp4 file, shared by the native-player tests.
     */
    Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/a.mp4"), "video/mp4");

    NativePlayerActivity open() {
        NativePlayerActivity a = Robolectric.buildActivity(NativePlayerActivity.class, view).setup().get();
        AppTestHelper.idleFor(100);
        return a;
    }

    /**
     * Fires the completion listener directly, because nothing plays in Robolectric, and then
     * answers the dialog that it shows.
     */
    void playToTheEndAndClick(NativePlayerActivity a, int button) {
        shadowOf(NativePlayerActivity.getVideoView(a)).getOnCompletionListener().onCompletion(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppTestHelper.idleFor(100);
    }

    @Test
    public void playsTheOpenedVideoFullScreen() {
        // The view intent must resolve to the native player through the app's manifest.
        assertEquals(NativePlayerActivity.class.getName(), view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        NativePlayerActivity a = open();
        assertEquals("file:///sdcard/a.mp4", shadowOf(NativePlayerActivity.getVideoView(a)).getVideoURIString());
        // Hiding the controls hides the navigation bar, and showing them clears the flag again.
        NativePlayerActivity.getController(a).hide();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, a.getWindow().getDecorView().getSystemUiVisibility());
        NativePlayerActivity.getController(a).show();
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, a.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void completionDialogOpensTheAppOrClosesThePlayer() {
        NativePlayerActivity a = open();
        playToTheEndAndClick(a, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LaunchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The negative button on the completion dialog closes the player.
        playToTheEndAndClick(a, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }
}
