/*
 * Keeps topic like state in the local TopicDao and mirrors it to the server and to broadcast
 * listeners. change writes the DAO first, then can call likeTopics on a new thread and can
 * broadcast ACTION_TOPIC_CHANGE. The public like, unlike, select and unselect methods only choose
 * the liked value and the notify and report flags passed to change.
 */
package unnamed;

import android.content.Intent;

import com.waqu.android.framework.Application;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.PrefsUtil;

public class AppConfigHelper {
    public static final String ACTION_TOPIC_CHANGE = "change_topic";

    public static void setInitTopicFlag(boolean init) {
        PrefsUtil.saveBooleanPrefs("flag_init_topic", init);
    }

    /**
     * Blocks on a network request, so callers run it off the UI thread as change does. type 1
     * means like and any other value unlike, and cids is comma-separated, so a,b updates two
     * topics. Only a result containing the text true updates the DAO, creating a bare Topic for
     * ids not stored yet. The raw result, possibly null, is returned as is.
     */
    public static String likeTopics(int type, String cids) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("cids", cids);
        params.put("profile", PrefsUtil.getProfile());
        String result = ServiceManager.getNetworkService().getSync(UrlBuilder.build(params.toQueryString(), "http://api.example/v3/topic/like.json"));
        if (result != null && result.contains("true")) {
            TopicDao dao = DaoManager.getDao(TopicDao.class);
            for (String cid : cids.split(",")) {
                Topic topic = dao.get(cid);
                if (topic == null) {
                    topic = new Topic();
                    topic.cid = cid;
                }
                dao.setLiked(topic, type == 1);
            }
        }
        return result;
    }

    public static void reportLike(Topic topic, boolean notify, boolean report, String extra, String refer) {
        change(topic, true, notify, report);
    }

    /**
     * Always broadcasts, while reportLike leaves notify to the caller.
     */
    public static void reportUnlike(Topic topic, boolean report, String extra, String refer) {
        change(topic, false, true, report);
    }

    public static void selectTopic(Topic topic, boolean notify, String refer) {
        change(topic, true, notify, true);
    }

    public static void unselectTopic(Topic topic, boolean notify, String refer) {
        change(topic, false, notify, true);
    }

    /**
     * The DAO is updated before any network call, so local state changes at once. If a report
     * runs, likeTopics sets the DAO again only when the server confirms. The broadcast carries the
     * package name and 1 for liked or 2 for unliked.
     */
    private static void change(final Topic topic, final boolean liked, boolean notify, boolean report) {
        DaoManager.getDao(TopicDao.class).setLiked(topic, liked);
        if (report) {
            new Thread() {
                public void run() {
                    likeTopics(liked ? 1 : 2, topic.cid);
                }
            }.start();
        }
        if (notify) {
            Application app = Application.getInstance();
            app.sendBroadcast(new Intent(ACTION_TOPIC_CHANGE).putExtra("package", app.getPackageName()).putExtra("change_topic", liked ? 1 : 2));
        }
    }
}
