package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.KeptVideoActivity;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.LikeFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.waqu.android.framework.download.VideoDownloader;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;
import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.store.model.ZeromVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.AppUpdater;
import unnamed.LoadStatus;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    BackendServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestHelper.startBackend();
        AppUpdater.initDatabase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseTopicFilterFragment start(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return tab < 2 ? (BaseTopicFilterFragment) MainActivity.getFragments(main)[tab] : null;
    }

    private static void until(AppTestHelper.Condition c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    /** The cids of the rows, once there are count. */
    private static List<String> rows(final BaseTopicFilterFragment f, final int count) throws Exception {
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return f.adapter.getCount() == count;
            }
        });
        List<String> cids = new ArrayList<String>();
        for (Object item : f.adapter.getList()) {
            cids.add(item instanceof Video ? ((Video) item).cid : ((PlayList) item).cid);
        }
        return cids;
    }

    private static void pick(final BaseTopicFilterFragment f, String cid) throws Exception {
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return !f.leftPane.listView.getData().isEmpty();
            }
        });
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
        BaseTopicFilterFragment like = start(0);
        assertEquals(10, rows(like, 10).size());
        like.listView.loadMore();
        assertEquals(15, rows(like, 15).size());
        pick(like, "104");
        assertEquals("[104, 104, 104, 104]", rows(like, 4).toString());
    }

    @Test
    public void playlistTabFiltersByTopic() throws Exception {
        BaseTopicFilterFragment playlists = start(1);
        assertEquals("[101, 102, 103, 104]", rows(playlists, 4).toString());
        pick(playlists, "102");
        assertEquals("[102]", rows(playlists, 1).toString());
    }

    @Test
    public void localTabGroupsDownloadsAndTipDotCountsThem() throws Exception {
        for (String wid : new String[] {"v9", "v6", "v5", "v1"}) {
            ZeromVideo video = new ZeromVideo();
            video.wid = video.title = wid;
            video.cid = wid.equals("v1") ? "101" : wid.equals("v9") ? "103" : "102";
            DaoManager.getDao(ZeromVideoDao.class).saveOrUpdate(video);
        }
        start(2);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return MainActivity.getTipDot(main).getCount() == 4 && MainActivity.topics != null;
            }
        });
        main.sendBroadcast(new Intent(VideoDownloader.ACTION_DOWNLOAD_FINISHED).putExtra("package", main.getPackageName()).putExtra("waqu_extra_video", new ZeromVideo()));
        AppTestHelper.idleFor(10);
        assertEquals(5, MainActivity.getTipDot(main).getCount());
        MainActivity.getViewPager(main).setCurrentItem(2);
        AppTestHelper.idleFor(10);
        assertEquals(0, MainActivity.getTipDot(main).getCount());
        ViewGroup root = (ViewGroup) ((ViewGroup) MainActivity.getFragments(main)[2].getView()).getChildAt(0);
        ListView list = (ListView) root.getChildAt(2);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            rows.add(row instanceof Video ? ((Video) row).title : (String) row);
        }
        // most videos first, then by topic name
        assertEquals("[音乐 (2), v5, v6, 搞笑 (1), v1, 游戏 (1), v9]", rows.toString().replace("v6, v5", "v5, v6"));
    }

    @Test
    public void meTabShowsMenusWithIcons() throws Exception {
        start(3);
        final MeFragment me = (MeFragment) MainActivity.getFragments(main)[3];
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return me.videoMenu.getCompoundDrawables()[1] != null && me.settingsMenu.getCompoundDrawables()[1] != null;
            }
        });
        me.videoMenu.performClick();
        assertEquals(KeptVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoTabShowsEmptyAndErrorStatus() throws Exception {
        LikeFragment like = (LikeFragment) start(0);
        rows(like, 10);
        like.selectedCid = "999";
        like.changeState(2);
        status(like, LoadStatus.STATUS_EMPTY);
        server.stop();
        status((LikeFragment) start(0), LoadStatus.STATUS_DATA_ERROR);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        status((LikeFragment) start(0), LoadStatus.STATUS_NET_ERROR);
        server = AppTestHelper.startBackend();
    }
}
