/*
 * Robolectric tests for the library screens: kept videos, kept playlists, history with its filter,
 * the download manager, item comparators, and playlist detail and batch actions. Data is seeded
 * through the static keep methods or the DAOs, each activity is set up, and its views are reached
 * by their position under the content root through child. Results are read from the next started
 * intent. Playlist screens get a PlayList extra and load from the test server. The local idleUntil
 * wrapper fails the test if its condition is not met within 5000 ms.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.*;
import com.time.android.vertical_new_yeyy.ui.extendviews.*;
import com.waqu.android.framework.store.dao.*;
import com.waqu.android.framework.store.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AppTestHelper {

    /**
     * Takes the cid from the first character of wid, so "b5" and "b6" share cid "b" and land in
     * the same topic. The generic return lets HisVideo and ZeromVideo be filled the same way. An
     * empty wid makes substring throw.
     */
    static <T extends Video> T video(T v, String wid, String title) {
        v.wid = wid;
        v.title = title;
        v.cid = wid.substring(0, 1);
        return v;
    }

    /**
     * Walks from the content frame to its first child, then to that child's i-th child, so every
     * caller depends on the layout's child order.
     */
    static View child(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Pops the started intent, so each call consumes one and a second call returns a later intent
     * or null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void keptVideos() {
        KeptVideoActivity.keep(video(new Video(), "a1", "猫咪"), true);
        KeptVideoActivity.keep(video(new Video(), "b5", "钢琴"), true);
        KeptVideoActivity.keep(video(new Video(), "b6", "吉他"), true);
        KeptVideoActivity a = setupActivity(KeptVideoActivity.class);
        // The two kept videos whose wids start with "b" make the first header topic read as cid
        // "b" followed by count 2.
        Topic top = a.headerTab.listView.getData().get(0);
        assertEquals("b2", top.cid + top.count);
        ((EditText) child(a, 0)).setText("钢琴");
        // A short idle lets the text filter run before the adapter is read.
        AppTestHelper.idleFor(10);
        assertEquals(1, KeptVideoActivity.getAdapter(a).getCount());
        a.listView.performItemClick(null, 1, 1);
        assertEquals("b5", ((Video) next(a).getSerializableExtra("video")).wid);
    }

    @Test
    public void keptPlaylistRemoved() {
        PlayList p = pl("p1");
        KeptPlaylistActivity.keep(p, true);
        KeptPlaylistActivity a = setupActivity(KeptPlaylistActivity.class);
        // Long-clicks rows 1 and then 0; only the dialog shown last is confirmed, after which the
        // list must report empty.
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 1, 1);
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestHelper.idleFor(10);
        assertEquals(LoadStatus.STATUS_EMPTY, a.statusView.getStatus());
        // Keeping the playlist again while the screen is open must bring its adapter back to one
        // row without rebuilding the activity.
        KeptPlaylistActivity.keep(p, true);
        assertEquals(1, KeptPlaylistActivity.getAdapter(a).getCount());
    }

    @Test
    public void historyAndFilter() throws Exception {
        HisVideo h = video(new HisVideo(), "a1", "猫咪搞笑");
        h.msec = 5000;
        DaoManager.getDao(HisVideoDao.class).saveOrUpdate(h);
        // Keeps the save times of the two history entries apart; the test then expects the row at
        // position 1 to carry a1's 5000 ms seek.
        Thread.sleep(5);
        DaoManager.getDao(HisVideoDao.class).saveOrUpdate(video(new HisVideo(), "b5", "钢琴"));
        HistoryActivity a = setupActivity(HistoryActivity.class);
        a.listView.performItemClick(null, 1, 1);
        assertEquals(5000L, next(a).getLongExtra("seek", 0));
        child(a, 0).performClick();
        assertEquals(FilterVideoActivity.class.getName(), next(a).getComponent().getClassName());
        // Built without the intent the history screen sent, so the filter screen starts from its
        // defaults.
        FilterVideoActivity f = setupActivity(FilterVideoActivity.class);
        ((EditText) child(f, 0)).setText("搞笑");
        AppTestHelper.idleFor(10);
        assertEquals(1, FilterVideoActivity.getAdapter(f).getCount());
    }

    @Test
    public void downloadManager() {
        DownLoadManagerActivity a = setupActivity(DownLoadManagerActivity.class);
        // Saved after the screen is set up, so a count of 1 after switching to page 1 shows that
        // the second fragment's adapter picked up the new download.
        DaoManager.getDao(ZeromVideoDao.class).saveOrUpdate(video(new ZeromVideo(), "b5", "钢琴"));
        ((ViewPager) child(a, 1)).setCurrentItem(1);
        assertEquals(1, a.fragments[1].adapter.getCount());
        child(a, 0).performClick();
        assertEquals(SettingsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void comparatorTiesAndEmpty() {
        KeptItem a = new KeptItem(), b = new KeptItem();
        a.topic = new Topic();
        b.topic = new Topic();
        a.topic.cid = "2";
        b.topic.cid = "1";
        // With cids "2" against "1", the result stays 1 while either name is missing, is the name
        // comparison once both names are set, and becomes -1 once a.count is 1 and b's count is
        // unchanged, so count outranks name.
        KeptItemComparator c = new KeptItemComparator(null);
        assertEquals(1, c.compare(a, b));
        a.topic.name = "甲";
        assertEquals(1, c.compare(a, b));
        assertEquals(1, new LocalItemComparator(null).compare(a, b));
        b.topic.name = "乙";
        assertEquals("甲".compareTo("乙"), c.compare(a, b));
        a.count = 1;
        assertEquals(-1, c.compare(a, b));
        // No history is saved in this test, and the history layout's second child must still be
        // visible.
        assertEquals(View.VISIBLE, child(setupActivity(HistoryActivity.class), 1).getVisibility());
    }

    static PlayList pl(String id) {
        PlayList p = new PlayList();
        p.id = id;
        return p;
    }

    /**
     * Passes the playlist under the "playlist" extra, which the detail and batch screens read to
     * load its videos.
     */
    static <T extends Activity> T open(Class<T> c, String id) {
        return Robolectric.buildActivity(c, new Intent().putExtra("playlist", pl(id))).setup().get();
    }

    static void idleUntil(AppTestHelper.Condition c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    /**
     * Builds a new row view for position i through the adapter and returns its visibility,
     * independent of which rows are on screen.
     */
    static int vis(ListView l, int i) {
        return l.getAdapter().getView(i, null, l).getVisibility();
    }

    @Test
    public void detailPlaysSecondInPlaylist() throws Exception {
        PlayListDetailActivity a = open(PlayListDetailActivity.class, "p1");
        final ListView l = (ListView) child(a, 3);
        idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return l.getCount() == 3;
            }
        });
        l.performItemClick(null, 1, 1);
        Intent i = next(a);
        // Concatenating the wid and the playlist extra checks both at once: row 1 must start v2
        // within p1.
        assertEquals("v2p1", ((Video) i.getSerializableExtra("video")).wid + i.getStringExtra("playlist"));
        child(a, 1).performClick();
        assertEquals(PlaylistBatchActionActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /**
     * Holds once the batch screen has three videos, row 0 has the given visibility and row 4 is
     * GONE. The test waits for a visible row 0 before refresh and a GONE row 0 after it.
     */
    static AppTestHelper.Condition tabs(final PlaylistBatchActionActivity b, final int header) {
        return new AppTestHelper.Condition() {
            public boolean holds() {
                ListView l = PlaylistBatchActionActivity.getListView(b);
                return PlaylistBatchActionActivity.getVideoList(b).size() == 3 && vis(l, 0) == header && vis(l, 4) == View.GONE;
            }
        };
    }

    @Test
    public void batchTabsAndDownload() throws Exception {
        PlaylistBatchActionActivity b = open(PlaylistBatchActionActivity.class, "p1");
        RefreshListView l = PlaylistBatchActionActivity.getListView(b);
        idleUntil(tabs(b, View.VISIBLE));
        l.refresh();
        idleUntil(tabs(b, View.GONE));
        // Checks two rows before pressing the first child, so exactly two downloads must be queued
        // as unscanned.
        l.setItemChecked(1, true);
        l.setItemChecked(3, true);
        child(b, 0).performClick();
        idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return DaoManager.getDao(ZeromVideoDao.class).getDownloadUnScanedList().size() == 2;
            }
        });
    }

    @Test
    public void emptyAndError() throws Exception {
        // The same unknown playlist id must leave the detail screen empty but put the batch screen
        // into its data-error state.
        final LoadStatusView s = (LoadStatusView) child(open(PlayListDetailActivity.class, "none"), 2);
        final PlaylistBatchActionActivity b = open(PlaylistBatchActionActivity.class, "none");
        idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return s.getStatus() == LoadStatus.STATUS_EMPTY && PlaylistBatchActionActivity.getStatusView(b).getStatus() == LoadStatus.STATUS_DATA_ERROR;
            }
        });
    }
}
