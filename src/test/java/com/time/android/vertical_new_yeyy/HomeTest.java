/*
 * Robolectric tests for MainActivity's tabs, each fetched by index from getFragments. The video
 * tab must page, filter by topic and show the empty, data-error and network-error states. The
 * playlist tab filters by topic, the local tab groups downloads by topic and resets the tip dot
 * when shown, and the me tab opens kept videos. start() builds a new MainActivity on each call and
 * stores it in main.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.time.android.vertical_new_yeyy.ui.DownLoadManagerActivity;
import com.time.android.vertical_new_yeyy.ui.KeptVideoActivity;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.waqu.android.framework.download.VideoDownloader;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.store.model.ZeromVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadStatus;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestHelper {
    MainActivity main;

    /**
     * Unchecked cast, so the caller's target type must match the fragment at that tab index.
     */
    private <T> T start(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (T) MainActivity.getFragments(main)[tab];
    }

    private static void until(AppTestHelper.Condition c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    /**
     * Waits until the adapter holds exactly count items and the topic pane has data, then returns
     * each item's cid from its Video or PlayList, for example "[104, 104]".
     */
    private static String rows(final BaseTopicFilterFragment f, final int count) throws Exception {
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return f.adapter.getCount() == count && !f.leftPane.listView.getData().isEmpty();
            }
        });
        List<String> cids = new ArrayList<String>();
        for (Object item : f.adapter.getList()) {
            cids.add(item instanceof Video ? ((Video) item).cid : ((PlayList) item).cid);
        }
        return cids.toString();
    }

    /**
     * The first topic entry must have cid "-1"; every entry whose cid matches is clicked.
     */
    private static void pick(BaseTopicFilterFragment f, String cid) {
        assertEquals("-1", f.leftPane.listView.getData().get(0).cid);
        for (int i = 0; i < f.leftPane.listView.getData().size(); i++) {
            if (cid.equals(f.leftPane.listView.getData().get(i).cid)) {
                f.leftPane.listView.getItemView(i).performClick();
            }
        }
    }

    private static void status(final LikeFragment f, final int status) throws Exception {
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return LikeFragment.getLoadStatus(f).getStatus() == status;
            }
        });
    }

    @Test
    public void videoTabPagesAndFiltersByTopic() throws Exception {
        final LikeFragment like = start(0);
        rows(like, 10);
        // Loading more must grow the list from 10 to 15 rows.
        like.listView.loadMore();
        rows(like, 15);
        pick(like, "104");
        assertEquals("[104, 104, 104, 104]", rows(like, 4));
        // After the server stops, reload finishes loading while the four filtered rows stay in
        // place.
        server.stop();
        like.reload(2);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return !like.loading;
            }
        });
        assertEquals(4, like.adapter.getCount());
    }

    @Test
    public void playlistTabFiltersByTopic() throws Exception {
        BaseTopicFilterFragment playlists = start(1);
        assertEquals("[101, 102, 103, 104]", rows(playlists, 4));
        pick(playlists, "102");
        assertEquals("[102]", rows(playlists, 1));
    }

    @Test
    public void localTabGroupsDownloadsAndTipDotCountsThem() throws Exception {
        // Each "wid:cid" pair is stored as a downloaded video, giving four videos across cids 101
        // to 103.
        for (String wid : new String[] {"v9:103", "v6:102", "v5:102", "v1:101"}) {
            ZeromVideo video = new ZeromVideo();
            video.wid = wid.split(":")[0];
            video.cid = wid.split(":")[1];
            DaoManager.getDao(ZeromVideoDao.class).saveOrUpdate(video);
        }
        rows(start(0), 10);
        // The tip dot must count the four stored downloads, and a download-finished broadcast
        // carrying this package adds one more.
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return MainActivity.getTipDot(main).getCount() == 4;
            }
        });
        main.sendBroadcast(new Intent(VideoDownloader.ACTION_DOWNLOAD_FINISHED).putExtra("package", main.getPackageName()).putExtra("waqu_extra_video", new ZeromVideo()));
        AppTestHelper.idleFor(10);
        assertEquals(5, MainActivity.getTipDot(main).getCount());
        // Showing the local tab must reset the tip count to 0.
        MainActivity.getViewPager(main).setCurrentItem(2);
        AppTestHelper.idleFor(10);
        assertEquals(0, MainActivity.getTipDot(main).getCount());
        List<String> strip = new ArrayList<String>();
        for (Topic topic : LocalFragment.getTopPanel((LocalFragment) MainActivity.getFragments(main)[2]).listView.getData()) {
            strip.add(topic.name + topic.count);
        }
        assertEquals("[音乐2, 搞笑1, 游戏1]", strip.toString()); // most videos first, then by name
        ((ViewGroup) ((ViewGroup) MainActivity.getFragments(main)[2].getView()).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(DownLoadManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsMenusWithIcons() throws Exception {
        final MeFragment me = start(3);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                // Index 1 of getCompoundDrawables is the top drawable, so this waits until both
                // menus have their icons.
                return me.videoMenu.getCompoundDrawables()[1] != null && me.settingsMenu.getCompoundDrawables()[1] != null;
            }
        });
        me.videoMenu.performClick();
        assertEquals(KeptVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoTabShowsEmptyAndErrorStatus() throws Exception {
        LikeFragment like = start(0);
        rows(like, 10);
        // A cid with no videos must produce the empty status.
        like.selectedCid = "999";
        like.changeState(2);
        status(like, LoadStatus.STATUS_EMPTY);
        server.stop();
        status(start(0), LoadStatus.STATUS_DATA_ERROR);
        // Removing the active network makes the next load report a network error instead of a data
        // error.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        status(start(0), LoadStatus.STATUS_NET_ERROR);
        // Restarts the backend so the @After stop acts on a running server.
        server = AppTestHelper.startBackend();
    }
}
