package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.time.android.vertical_new_yeyy.content.FbMessage;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.time.android.vertical_new_yeyy.ui.CommonWebviewActivity;
import com.time.android.vertical_new_yeyy.ui.FeedbackActivity;
import com.time.android.vertical_new_yeyy.ui.FeedbackCenterActivity;
import com.time.android.vertical_new_yeyy.ui.FeedbackSessionActivity;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackCommonFragment;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackMyPointFragment;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.store.model.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import unnamed.LoadStatus;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestHelper.startBackend();
        WaquApplication.getInstance().getDaoSession(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends View> List<T> views(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), type, into);
        }
        return into;
    }

    static <T extends View> T view(Activity a, Class<T> type, int i) {
        return views(a.getWindow().getDecorView(), type, new ArrayList<T>()).get(i);
    }

    static void until(AppTestHelper.Condition c) throws Exception {
        assertTrue(AppTestHelper.idleUntil(c, 5000));
    }

    static AppTestHelper.Condition finished(final Activity a) {
        return new AppTestHelper.Condition() {
            public boolean holds() {
                return a.isFinishing();
            }
        };
    }

    static void post(String info) {
        Feedback f = new Feedback();
        f.info = info;
        ServiceManager.getNetworkService().post(FeedbackPolling.urlOf(f), FeedbackPolling.form(f));
    }

    static void poll() {
        WaquApplication.getInstance().handler.sendEmptyMessage(10001);
    }

    FeedbackActivity send(Video video) throws Exception {
        FeedbackActivity a = open(FeedbackActivity.class, new Intent().putExtra("video", video));
        FeedbackActivity.getInputView(a).setText("卡住了");
        view(a, EditText.class, 1).setText("qq 123");
        view(a, CheckBox.class, 0).performClick();
        view(a, CheckBox.class, 2).performClick();
        view(a, Button.class, 4).performClick();
        until(finished(a));
        return a;
    }

    static FeedbackMyPointFragment center(final int count) throws Exception {
        FeedbackCenterActivity c = open(FeedbackCenterActivity.class, null);
        final FeedbackMyPointFragment page = (FeedbackMyPointFragment) FeedbackCenterActivity.getPagerAdapter(c).fragments[0];
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return FeedbackMyPointFragment.getAdapter(page).getCount() == count && FeedbackMyPointFragment.getLoadStatus(page).getStatus() != LoadStatus.STATUS_LOADING;
            }
        });
        return page;
    }

    @Test
    public void sendsFeedbackWithPresetsAndVideo() throws Exception {
        Video video = new Gson().fromJson(server.list("videos").get(0), Video.class);
        send(video);
        Map<String, String> p = server.feedback.posted.get(0);
        assertEquals("卡住了|qq 123|1,3|" + video.wid + "|" + video.title,
                p.get("info") + "|" + p.get("contact") + "|" + p.get("preInfoIds") + "|" + p.get("videoWid") + "|" + p.get("videoTitle"));
        assertEquals("谢谢你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void centerListsPointsAndSessionReplyShowsOnReload() throws Exception {
        post("第一条");
        post("第二条");
        server.feedback.addReply("s1", "请更新");
        FeedbackMyPointFragment page = center(2);
        assertEquals("请更新", ((FbMessage) FeedbackMyPointFragment.getAdapter(page).getItem(0)).reply);
        FeedbackMyPointFragment.getListView(page).performItemClick(null, 0, 0);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        final FeedbackSessionActivity s = session(next, 2);
        FeedbackSessionActivity.getInputView(s).setText("好的");
        view(s, Button.class, 0).performClick();
        until(finished(s));
        assertEquals("好的", server.feedback.posted.get(2).get("info"));
        FeedbackSessionActivity again = session(next, 3);
        assertEquals("好的", ((FbMessage) FeedbackSessionActivity.getAdapter(again).getItem(2)).content);
    }

    static FeedbackSessionActivity session(Intent i, final int count) throws Exception {
        final FeedbackSessionActivity s = open(FeedbackSessionActivity.class, i);
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return FeedbackSessionActivity.getAdapter(s).getCount() == count || FeedbackSessionActivity.getStatusView(s).getStatus() == LoadStatus.STATUS_DATA_ERROR;
            }
        });
        return s;
    }

    @Test
    public void pollingFindsReplyAndCenterRefreshes() throws Exception {
        post("第一条");
        final FeedbackMyPointFragment page = center(1);
        server.feedback.addReply("s1", "已修复");
        poll();
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return "已修复".equals(((FbMessage) FeedbackMyPointFragment.getAdapter(page).getItem(0)).reply);
            }
        });
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_fb_center_polling", sent.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getStringExtra("package"));
    }

    @Test
    public void failuresAreKeptAndSentByNextPolling() throws Exception {
        post("第一条");
        server.stop();
        FeedbackMyPointFragment page = center(0);
        assertEquals(LoadStatus.STATUS_DATA_ERROR, FeedbackMyPointFragment.getLoadStatus(page).getStatus());
        FbMessage m = new FbMessage();
        m.sessId = "s1";
        FeedbackSessionActivity s = session(new Intent().putExtra("message", m), -1);
        assertEquals(LoadStatus.STATUS_DATA_ERROR, FeedbackSessionActivity.getStatusView(s).getStatus());
        FeedbackSessionActivity.getInputView(s).setText("还在吗");
        view(s, Button.class, 0).performClick();
        until(finished(s));
        send(null);
        final FeedbackDao dao = DaoManager.getDao(FeedbackDao.class);
        assertEquals(2, dao.count());
        server.startAsProxy();
        poll();
        until(new AppTestHelper.Condition() {
            public boolean holds() {
                return dao.count() == 0;
            }
        });
        assertEquals("还在吗", server.feedback.sessions.get("s1").get(1).get("content").getAsString());
        assertEquals("卡住了", server.feedback.sessions.get("s2").get(0).get("content").getAsString());
    }

    @Test
    public void nonHttpLinkGoesToAnotherApp() throws Exception {
        post("第一条");
        server.feedback.addReply("s1", "已修复");
        Activity c = center(1).getActivity();
        view(c, ViewPager.class, 0).setCurrentItem(1);
        WebView web = FeedbackCommonFragment.getWebView((FeedbackCommonFragment) FeedbackCenterActivity.getPagerAdapter((FeedbackCenterActivity) c).fragments[1]);
        String url = shadowOf(web).getLastLoadedUrl();
        String html = ServiceManager.getNetworkService().getSync(url);
        assertTrue(html.contains("已修复"));
        Matcher link = Pattern.compile("href=\"([^h][^\"]*)\"").matcher(html);
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        assertEquals(link.group(1), shadowOf(c).getNextStartedActivity().getDataString());

        CommonWebviewActivity w = open(CommonWebviewActivity.class, new Intent().putExtra("url", url));
        shadowOf(w.webView).setCanGoBack(true);
        shadowOf(w.webView).performSuccessfulPageLoadClientCallbacks();
        w.webView.loadUrl(url);
        AppTestHelper.idleFor(100);
        assertEquals(R.drawable.web_backward, shadowOf(CommonWebviewActivity.getBackwardButton(w).getDrawable()).getCreatedFromResId());
        shadowOf(w.webView).getWebViewClient().shouldOverrideUrlLoading(w.webView, link.group(1));
        assertEquals(link.group(1), shadowOf(w).getNextStartedActivity().getDataString());
    }
}
