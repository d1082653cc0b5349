package unnamed;

import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.PrefsUtil;

/** The user's topic settings, kept locally and told to the backend. */
public class AppConfigHelper {

    public static void setInitTopicFlag(boolean init) {
        PrefsUtil.saveBooleanPrefs("flag_init_topic", init);
    }

    /** Likes the topics (comma-separated cids) at the backend, blocking; stores them liked when it answers. */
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
                dao.setLiked(topic, true);
            }
        }
        return result;
    }
}
