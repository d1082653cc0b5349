/*
 * Tests topic flows: the guide pages lead to topic home, new-user topics and the main screen, and
 * a like or unlike of a topic reaches the local DAO, the server, the like icon and the main
 * screen's topic list. next asserts which activity was started and then builds it with the same
 * intent, so each step continues on a live screen. settle gives the background loads a fixed
 * second to finish.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;
import com.time.android.vertical_new_yeyy.ui.*;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.PrefsUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class TopicTest extends AppTestHelper {

    /**
     * The condition never holds, so this always idles the full 1000 ms, and the false result is
     * ignored.
     */
    static void settle() throws Exception {
        AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return false;
            }
        }, 1000);
    }

    /**
     * Checks the class of the started intent before building it; if nothing was started, the
     * intent is null and this throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void guideLeadsToTopicHomeNewUserTopicsAndHome() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        ViewGroup last = (ViewGroup) GuideActivity.getLastPageView(guide);
        // Children 0, 1 and 2 of the last guide page open topic home, new-user topics and the main
        // screen, in that order.
        assertEquals("101", ((TopicView) last.getChildAt(0)).topic.cid);
        last.getChildAt(0).performClick();
        assertEquals(4, next(guide, TopicHomeActivity.class).adapter.getCount());
        last.getChildAt(1).performClick();
        NewUserTopicActivity page = next(guide, NewUserTopicActivity.class);
        assertEquals(2, NewUserTopicActivity.getAdapter(page).getCount());
        // An unknown topic id must open another new-user topic screen that shows the data-error
        // state.
        NewUserTopicActivity.start(page, "999");
        assertEquals(LoadStatus.STATUS_DATA_ERROR, NewUserTopicActivity.getStatusView(next(page, NewUserTopicActivity.class)).getStatus());
        last.getChildAt(2).performClick();
        next(guide, MainActivity.class);
    }

    @Test
    public void likeThenUnlikeAfterConfirming() throws Exception {
        final BaseTopicFilterFragment bar = (BaseTopicFilterFragment) MainActivity.getFragments(Robolectric.buildActivity(MainActivity.class).setup().get())[0];
        assertTrue(AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                // The left pane's five topic rows must be loaded first, so the row-3 text checked
                // after the like is a real update.
                return bar.leftPane.listView.getData().size() == 5;
            }
        }, 5000));
        Topic topic = new Topic();
        topic.cid = "103";
        Activity home = Robolectric.buildActivity(TopicHomeActivity.class, new Intent().putExtra("topic", topic)).setup().get();
        TopicView view = (TopicView) ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        TopicDao dao = DaoManager.getDao(TopicDao.class);
        ImageLoader.getInstance().pause(); // icon loads stay pending: the view's loading uri names its icon
        view.likeView.performClick();
        settle();
        // One click must record the like both in the DAO and on the server for the current
        // profile.
        assertTrue(dao.liked("103") && server.likedBy(PrefsUtil.getProfile()).contains("103"));
        assertIcon(view, R.drawable.ic_tool_liked);
        // The main screen's topic row gains the heart prefix without being reloaded.
        assertEquals("♥游戏", ((TextView) bar.leftPane.listView.getItemView(3)).getText().toString());

        view.likeView.performClick();
        // Unliking waits for confirmation, so the topic stays liked until the positive button is
        // pressed.
        assertTrue(dao.liked("103"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(dao.liked("103") || server.likedBy(PrefsUtil.getProfile()).contains("103"));
        assertIcon(view, R.drawable.ic_tool_like);
        ImageLoader.getInstance().resume();
    }

    /**
     * The "_" after the id keeps, for example, resource 12 from matching a uri made for resource
     * 123.
     */
    static void assertIcon(TopicView view, int res) {
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(view.likeView).startsWith("drawable://" + res + "_"));
    }
}
