/*
 * Runs LaunchActivity twice in one test and checks where each launch leads and what it records.
 * The first launch should lead to the guide, register the default topics as liked on the test
 * server and in the local topic DAO, and send one shortcut-install broadcast. The second launch
 * should lead to the main screen without another shortcut broadcast. Both launches share one set
 * of preferences, so the launch counter and the liked flag carry over from the first launch to the
 * second.
 */
package com.time.android.vertical_new_yeyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.time.android.vertical_new_yeyy.ui.GuideActivity;
import com.time.android.vertical_new_yeyy.ui.LaunchActivity;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestHelper {

    /**
     * Waits up to 5000 ms for the liked flag and for a launch counter equal to count, then idles
     * another 2000 ms before requiring the activity to be finishing. The boolean from idleUntil is
     * ignored, so a timeout surfaces only through the assertions that follow. Returns the next
     * started intent, which is null if nothing was started.
     */
    private Intent launch(final int count) throws Exception {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppTestHelper.idleUntil(new AppTestHelper.Condition() {
            public boolean holds() {
                return PrefsUtil.getBooleanPrefs("has_topic_liked", false)
                        && PrefsUtil.getIntPrefs("flag_app_launch_count", 0) == count;
            }
        }, 5000);
        AppTestHelper.idleFor(2000);
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesToGuideThenHome() throws Exception {
        Intent next = launch(1);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, PrefsUtil.getIntPrefs("flag_app_launch_count", 0));
        // The comma-split default ids, as a set, must equal exactly the set the server holds for
        // the current profile.
        assertEquals(new HashSet<String>(Arrays.asList(Config.DEFAULT_TOPICIDS.split(","))), server.likedBy(PrefsUtil.getProfile()));
        assertTrue(DaoManager.getDao(TopicDao.class).liked("101"));
        // Broadcasts pile up on the application across both launches, so a count that is still 1
        // after the second launch shows that the second launch sent none.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, count(broadcasts, "com.android.launcher.action.INSTALL_SHORTCUT"));

        next = launch(2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, PrefsUtil.getIntPrefs("flag_app_launch_count", 0));
        broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, count(broadcasts, "com.android.launcher.action.INSTALL_SHORTCUT"));
    }

    /**
     * Counts the intents whose action equals the given one; an intent with a null action never
     * matches.
     */
    private static int count(List<Intent> intents, String action) {
        int n = 0;
        for (Intent i : intents) {
            if (action.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }
}
