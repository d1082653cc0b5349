/*
 * Robolectric tests for the feedback flow: sending from the feedback screen, and keeping items in
 * FeedbackDao while the server is down. The DAO is expected to empty once message 10001 is sent to
 * the app handler. The tests also cover the feedback center's point list, session replies and
 * polling refresh, and link handling in its web page. Helpers find views by type and match index
 * in the view tree and wait up to 5 s on Is conditions. setUp posts one feedback item first, so
 * the center starts with one entry.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.time.android.vertical_new_yeyy.content.FbMessage;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.time.android.vertical_new_yeyy.ui.*;
import com.time.android.vertical_new_yeyy.ui.fragments.*;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.store.dao.*;
import com.waqu.android.framework.store.model.Video;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.*;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestHelper {
    final FeedbackDao dao = DaoManager.getDao(FeedbackDao.class);

    /**
     * Holds when want.equals(now()), so want must be non-null and of the same boxed type as the
     * value now() returns.
     */
    abstract static class Is implements AppTestHelper.Condition {
        final Object want;

        Is(Object want) {
            this.want = want;
        }

        abstract Object now();

        public boolean holds() {
            return want.equals(now());
        }
    }

    @Before
    public void setUp() throws Exception {
        ServiceManager.getNetworkService().post(FeedbackPolling.url("feedback.json"), new HttpRequester().put("info", "第一条"));
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void until(Is c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    /**
     * Depth-first search for a view of the given type, where i[0] counts down on each match and is
     * shared across the recursion. For example, index 2 returns the third match in tree order, and
     * null comes back when there are fewer matches.
     */
    static View view(Object root, Class<?> type, int... i) {
        View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        View found = type.isInstance(v) && i[0]-- == 0 ? v : null;
        for (int k = 0; found == null && v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            found = view(((ViewGroup) v).getChildAt(k), type, i);
        }
        return found;
    }

    static void send(final Activity a, String text) throws Exception {
        ((EditText) view(a, EditText.class, 0)).setText(text);
        // On FeedbackActivity the send action is the fifth Button in tree order; the other screens
        // use the first Button.
        view(a, Button.class, a instanceof FeedbackActivity ? 4 : 0).performClick();
        until(new Is(true) {
            Object now() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Sets the second EditText to "qq", ticks the first and third checkboxes and sends; the server
     * then records preInfoIds as "1,3".
     */
    static void sendFeedback(Video video) throws Exception {
        FeedbackActivity a = open(FeedbackActivity.class, new Intent().putExtra("video", video));
        ((EditText) view(a, EditText.class, 1)).setText("qq");
        view(a, CheckBox.class, 0).performClick();
        view(a, CheckBox.class, 2).performClick();
        send(a, "卡住了");
    }

    static void showsCount(final BaseAdapter adapter, int n) throws Exception {
        until(new Is(n) {
            Object now() {
                return adapter.getCount();
            }
        });
    }

    static void showsError(final TextView status) throws Exception {
        until(new Is("数据加载失败") {
            Object now() {
                return status.getText().toString();
            }
        });
    }

    static FeedbackCenterActivity.PageFragment[] center() {
        return FeedbackCenterActivity.getPagerAdapter(open(FeedbackCenterActivity.class, null)).fragments;
    }

    @Test
    public void sendsFeedbackAndKeepsItWhileServerIsStopped() throws Exception {
        Video video = new Gson().fromJson(server.list("videos").get(0), Video.class);
        sendFeedback(video);
        // Index 1 is used because setUp's post is index 0; the record must carry the video's title
        // and wid.
        assertEquals("{id=0, info=卡住了, contact=qq, preInfoIds=1,3, videoTitle=" + video.title + ", videoWid=" + video.wid + "}", server.feedback.posted.get(1).toString());
        assertEquals("谢谢你的反馈", ShadowToast.getTextOfLatestToast());

        // With the server stopped, both the center page and a session screen show the load error,
        // yet sends still close their screens.
        server.stop();
        showsError(FeedbackMyPointFragment.getLoadStatus((FeedbackMyPointFragment) center()[0]));
        FbMessage m = new FbMessage();
        m.sessId = "s1";
        FeedbackSessionActivity s = open(FeedbackSessionActivity.class, new Intent().putExtra("message", m));
        showsError(FeedbackSessionActivity.getStatusView(s));
        send(s, "还在吗");
        sendFeedback(null);
        // Both the session reply and the second feedback must be queued locally.
        assertEquals(2, dao.count());
        server.startAsProxy();
        // Message 10001 to the app handler must lead to the queued items being sent, after which
        // the DAO count drops to 0.
        WaquApplication.getInstance().handler.sendEmptyMessage(10001);
        until(new Is(0) {
            Object now() {
                return dao.count();
            }
        });
        // The reply queued offline must land as the second message of session "s1".
        assertEquals("还在吗", server.feedback.sessions.get("s1").get(1).get("content").getAsString());
        assertEquals(3, server.feedback.sessions.size());
    }

    @Test
    public void centerListsPointsSessionRepliesAndPollingRefreshes() throws Exception {
        final FeedbackMyPointFragment page = (FeedbackMyPointFragment) center()[0];
        // The center's first page lists setUp's feedback as its one row, and clicking that row
        // opens its session.
        showsCount(FeedbackMyPointFragment.getAdapter(page), 1);
        FeedbackMyPointFragment.getListView(page).performItemClick(null, 0, 0);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        FeedbackSessionActivity s = open(FeedbackSessionActivity.class, next);
        showsCount(FeedbackSessionActivity.getAdapter(s), 1);
        send(s, "好的");
        // Reopening with the same Intent loads the session again, which now has two messages with
        // the sent reply last.
        s = open(FeedbackSessionActivity.class, next);
        showsCount(FeedbackSessionActivity.getAdapter(s), 2);
        assertEquals("好的", ((FbMessage) FeedbackSessionActivity.getAdapter(s).getItem(1)).content);

        // After a server-side reply and message 10001, the first row's reply field must update.
        server.feedback.addReply("s1", "已修复");
        WaquApplication.getInstance().handler.sendEmptyMessage(10001);
        until(new Is("已修复") {
            Object now() {
                return ((FbMessage) FeedbackMyPointFragment.getAdapter(page).getItem(0)).reply;
            }
        });
        // The page's first Button starts FeedbackActivity, and delivering RESULT_OK back must
        // reload the list to two rows.
        view(page.getActivity(), Button.class, 0).performClick();
        Intent fb = shadowOf(page.getActivity()).getNextStartedActivity();
        send(open(FeedbackActivity.class, fb), "新的");
        shadowOf(page.getActivity()).receiveResult(fb, Activity.RESULT_OK, null);
        showsCount(FeedbackMyPointFragment.getAdapter(page), 2);
    }

    @Test
    public void nonHttpLinkGoesToAnotherApp() throws Exception {
        server.feedback.addReply("s1", "已修复");
        FeedbackCenterActivity.PageFragment[] pages = center();
        ((ViewPager) view(pages[0].getActivity(), ViewPager.class, 0)).setCurrentItem(1);
        WebView web = FeedbackCommonFragment.getWebView((FeedbackCommonFragment) pages[1]);
        String html = ServiceManager.getNetworkService().getSync(shadowOf(web).getLastLoadedUrl());
        // Captures the first href whose value does not start with "h", which rules out http links.
        Matcher link = Pattern.compile("href=\"([^h][^\"]*)\"").matcher(html);
        assertTrue(html.contains("已修复") && link.find());
        // Overriding that URL must start an activity whose data string is the link itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        assertEquals(link.group(1), shadowOf(pages[0].getActivity()).getNextStartedActivity().getDataString());
    }
}
