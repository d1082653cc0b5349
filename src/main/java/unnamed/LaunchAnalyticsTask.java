/*
 * Asks AppConfigHelper whether the default topics were liked; if so it records that in
 * preferences, clears the initial-topic flag the launch init task sets, and logs analytics for the
 * whole topic set and for each cid passed in.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.LaunchActivity;
import com.waqu.android.framework.Config;
import com.waqu.android.framework.analytics.Analytics;
import com.waqu.android.framework.utils.PrefsUtil;
import com.waqu.android.framework.utils.StringUtil;

public class LaunchAnalyticsTask implements Runnable {
    final LaunchActivity activity;
    final String[] cids;

    public LaunchAnalyticsTask(LaunchActivity activity, String[] cids) {
        this.activity = activity;
        this.cids = cids;
    }

    @Override
    public void run() {
        //是否添加过类别
        String result = AppConfigHelper.likeTopics(1, Config.DEFAULT_TOPICIDS);
        // Any non-null result containing the text "true" counts as liked.
        boolean hasLikeTopic = !StringUtil.isNull(result) && result.contains("true") ? true : false;
        if (hasLikeTopic) {
            //记录添加过类别
            PrefsUtil.saveBooleanPrefs("has_topic_liked", true);
            // The event after this logs the default ids with commas turned into "~", so "1,2,3"
            // becomes "1~2~3".
            AppConfigHelper.setInitTopicFlag(false);

            //类别
            Analytics.getInstance().event("llt", "refer:" + this.activity.getRefer(), "tids:" + Config.DEFAULT_TOPICIDS
                    .replaceAll("[\\,]", "~"));
            //逐个记录类别
            for (String cid : cids) {
                // One event per entry of the constructor's cids array, which is separate from the
                // default ids.
                Analytics.getInstance().event("ltc", "tid:" + cid, "refer:" + this.activity.getRefer());
            }
        }
    }
}
