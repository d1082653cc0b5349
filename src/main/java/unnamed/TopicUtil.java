/*
 * Saves a batch of topics through TopicDao and carries each stored liked flag over to the incoming
 * topic.
 */
package unnamed;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;

import java.util.List;

public class TopicUtil {

    public static void saveTopics(List<Topic> topics, boolean clear) {
        TopicDao dao = DaoManager.getDao(TopicDao.class);
        // When clear is true, only stored topics that are not liked are deleted, so liked topics
        // survive even if they are absent from the batch.
        if (clear) {
            for (Topic t : dao.getAll()) {
                if (!t.liked) {
                    dao.delete(t.cid);
                }
            }
        }
        for (Topic topic : topics) {
            // The liked flag is read before saveOrUpdate so the incoming object's value doesn't
            // overwrite the stored one.
            topic.liked = dao.liked(topic.cid);
            dao.saveOrUpdate(topic);
        }
    }
}
