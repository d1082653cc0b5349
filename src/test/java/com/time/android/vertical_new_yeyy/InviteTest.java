/*
 * Robolectric tests for the invite screens. The me tab's share menu routes by login and unread
 * state, and the summary, history and points screens show the server's records. Topic selection
 * sends the chosen cids and reacts to the share-success broadcast. Helpers reach views by child
 * index under the content root and wait on texts, list sizes, child counts or the latest toast.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.time.android.vertical_new_yeyy.ui.invite.*;
import com.waqu.android.framework.utils.DateUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AccountHelper;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTestHelper {
    /**
     * Server records carry today's date, so expected rows begin with today in yyyy-MM-dd form.
     */
    String today = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    /**
     * A negative i returns the content root itself; otherwise the root's i-th child is returned.
     */
    static View child(Activity a, int i) {
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return i < 0 ? root : ((ViewGroup) root).getChildAt(i);
    }

    /**
     * Strips ".ui.invite.Invite" from the short class name, so ".ui.invite.InviteRuleActivity"
     * becomes "RuleActivity" while other packages stay unchanged.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replace(".ui.invite.Invite", "");
    }

    /**
     * v decides what is compared: null reads the latest toast, a TextView its text, a List its
     * size, and anything else is treated as a ViewGroup's child count.
     */
    static void until(final Object want, final Object v) throws Exception {
        assertTrue(AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return want.equals(v == null ? ShadowToast.getTextOfLatestToast() : v instanceof TextView ? ((TextView) v).getText().toString()
                        : v instanceof List ? ((List) v).size() : ((ViewGroup) v).getChildCount());
            }
        }, 5000));
    }

    /**
     * Waits for the root to have count children, then joins the TextView texts of row i with
     * spaces and trims the result.
     */
    static String row(Activity a, int count, int i) throws Exception {
        until(count, child(a, -1));
        ViewGroup row = (ViewGroup) child(a, i);
        String s = "";
        for (int k = 0; k < row.getChildCount(); k++) {
            s += row.getChildAt(k) instanceof TextView ? ((TextView) row.getChildAt(k)).getText() + " " : "";
        }
        return s.trim();
    }

    static String open(View menu, Activity from) {
        menu.performClick();
        return next(from);
    }

    @Test
    public void entryRoutesToLoginRuleUnreadAndSummary() throws Exception {
        MainActivity main = setupActivity(MainActivity.class);
        View share = ((MeFragment) MainActivity.getFragments(main)[3]).shareMenu;
        // While logged out, share leads to login; after saveUser it leads to the rule screen first
        // and the summary after that.
        assertEquals(".ui.LoginActivity", open(share, main));
        AccountHelper.saveUser("{\"success\":true,\"user\":{\"uid\":\"u1\"}}");
        assertEquals("RuleActivity", open(share, main));
        assertEquals("SummaryActivity", open(share, main));
        server.invite.unread.add(server.invite.addRecord(1, 1, 5, "朋友", "0.3"));
        Activity summary = setupActivity(InviteSummaryActivity.class);
        // The summary totals must reflect the added record.
        until("邀请6人 | 接受4人 | 积分35", child(summary, 1));
        assertEquals("HistoryActivity", open(child(summary, 2), summary));
        assertEquals("IntegralActivity", open(child(summary, 3), summary));
        assertEquals("SelectTypeActivity", open(child(summary, 4), summary));
        // With an unread record, share opens the unread screen, and showing that screen must empty
        // the unread list, so share goes back to the summary.
        assertEquals("UnreadInfoActivity", open(share, main));
        Activity unread = setupActivity(InviteUnreadInfoActivity.class);
        assertEquals(today + " 邀请1 | 接受1 +5 朋友 30%\n了解度", row(unread, 1, 0));
        until(0, server.invite.unread);
        setupActivity(InviteUnreadInfoActivity.class);
        assertEquals("SummaryActivity", open(share, main));
    }

    @Test
    public void historyAndPointsListTheRecords() throws Exception {
        assertEquals(today + " 邀请2 | 接受1 +10 同学 80%\n了解度", row(setupActivity(InviteHistoryActivity.class), 2, 0));
        assertEquals(today + " 推荐成功，兴趣命中率100% +20", row(setupActivity(InviteIntegralActivity.class), 2, 1));
    }

    @Test
    public void tickTwoTopicsSendFailAndShare() throws Exception {
        Activity select = setupActivity(InviteSelectTypeActivity.class);
        // Waits for four topics, then ticks the first and third, which the server receives as cids
        // "101,103".
        until(4, child(select, 1));
        ((ViewGroup) child(select, 1)).getChildAt(0).performClick();
        ((ViewGroup) child(select, 1)).getChildAt(2).performClick();
        child(select, 2).performClick();
        Activity share = buildActivity(InviteShareActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        until("邀请已发出", child(share, -1));
        assertEquals("101,103", server.invite.sent.get(0).get("cids"));
        // With the server stopped, a new share screen must show the failure toast; a share-success
        // broadcast then shows the success toast and starts MainActivity.
        server.stop();
        setupActivity(InviteShareActivity.class);
        until("唤起失败，请重试", null);
        share.sendBroadcast(new Intent("action_share_success"));
        until("邀请成功", null);
        assertEquals(".ui.MainActivity", next(share));
    }
}
