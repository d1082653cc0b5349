package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.time.android.vertical_new_yeyy.ui.*;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.time.android.vertical_new_yeyy.ui.invite.*;
import com.waqu.android.framework.utils.DateUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AccountHelper;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    BackendServer server;
    final String today = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        server = AppTestHelper.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void until(AppTestHelper.Condition c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    static View child(Activity a, int i) {
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return i < 0 ? root : ((ViewGroup) root).getChildAt(i);
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    static String share(MainActivity main) {
        ((MeFragment) MainActivity.getFragments(main)[3]).shareMenu.performClick();
        return next(main);
    }

    static String row(final Activity a, final int count, int i, int... ids) throws Exception {
        final ListView list = (ListView) child(a, -1);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == count;
            }
        });
        View v = list.getAdapter().getView(i, null, list);
        String s = "";
        for (int id : ids) {
            s += ((TextView) v.findViewById(id)).getText() + " ";
        }
        return s.trim();
    }

    @Test
    public void entryRoutesToLoginRuleUnreadAndSummary() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(".ui.LoginActivity", share(main));
        AccountHelper.saveUser("{\"success\":true,\"user\":{\"uid\":\"u1\"}}");
        assertEquals(".ui.invite.InviteRuleActivity", share(main));
        assertEquals(".ui.invite.InviteSummaryActivity", share(main));
        server.invite.unread.add(server.invite.addRecord(1, 1, 5, "朋友", "0.3"));
        final InviteSummaryActivity summary = setupActivity(InviteSummaryActivity.class);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return "邀请6人 | 接受4人 | 积分35".equals(((TextView) child(summary, 1)).getText().toString());
            }
        });
        for (String screen : new String[] {"History", "Integral", "SelectType"}) {
            ((ViewGroup) child(summary, -1)).getChildAt(screen.length() == 7 ? 2 : screen.length() == 8 ? 3 : 4).performClick();
            assertEquals(".ui.invite.Invite" + screen + "Activity", next(summary));
        }
        assertEquals(".ui.invite.InviteUnreadInfoActivity", share(main));
        Activity unread = setupActivity(InviteUnreadInfoActivity.class);
        assertEquals(today + " 邀请1 | 接受1 +5 朋友", row(unread, 1, 0, R.id.tv_create_date, R.id.tv_invite_desc, R.id.tv_add_integral, R.id.tv_relation));
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return server.invite.unread.isEmpty();
            }
        });
        assertEquals(".ui.invite.InviteSummaryActivity", share(main));
    }

    @Test
    public void historyAndPointsListTheRecords() throws Exception {
        assertEquals(today + " 邀请2 | 接受1 +10 同学 80%\n了解度", row(setupActivity(InviteHistoryActivity.class), 2, 0,
                R.id.tv_create_date, R.id.tv_invite_desc, R.id.tv_add_integral, R.id.tv_relation, R.id.tv_friendship));
        assertEquals(today + " 推荐成功，兴趣命中率100% +20", row(setupActivity(InviteIntegralActivity.class), 2, 1,
                R.id.tv_create_date, R.id.tv_integral_desc, R.id.tv_add_integral));
    }

    @Test
    public void tickTwoTopicsAndSendThenShareSucceeds() throws Exception {
        final InviteSelectTypeActivity select = setupActivity(InviteSelectTypeActivity.class);
        final GridView grid = (GridView) child(select, 1);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return grid.getChildCount() == 4;
            }
        });
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        child(select, 2).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        final InviteShareActivity share = Robolectric.buildActivity(InviteShareActivity.class, intent).setup().get();
        child(share, 1).performClick();
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return "邀请已发出".equals(((TextView) child(share, 0)).getText().toString());
            }
        });
        assertEquals("101,103", server.invite.sent.get(0).get("cids"));
        share.sendBroadcast(new Intent("action_share_success"));
        AppTestHelper.idleFor(10);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(".ui.MainActivity", next(share));
    }

    @Test
    public void failedSendToasts() throws Exception {
        InviteShareActivity share = setupActivity(InviteShareActivity.class);
        server.stop();
        child(share, 1).performClick();
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return "唤起失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
