/*
 * Loads the topic list for the main screen. A 200 reply with a non-empty topic list replaces
 * MainActivity's static topics. Each non-null topic is marked with status 1 and saved or updated
 * through the topic DAO. With three or more topics, a topic of type "-1" is inserted at the front
 * after the loop, so that one is not saved.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.TopicContent;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.StringUtil;

/**
 * 加载主题列表
 */
public class TopicListLoadListener extends RequestListener {
    final MainActivity activity;

    public TopicListLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int statusCode, String response) {
        if (statusCode == 200 && !StringUtil.isNull(response)) {
            TopicContent topicContent = JsonUtil.fromJson(response, TopicContent.class);
            if (topicContent != null && !CommonUtil.isEmpty(topicContent.topics)) {
                MainActivity.topics = topicContent.topics;
                for (Topic topic : MainActivity.topics) {
                    if (topic != null) {
                        topic.status = 1;
                        DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
                    }
                }
                // For example, 2 topics stay as they are, while 3 become 4 with the added topic at
                // index 0.
                if (MainActivity.topics.size() >= 3) {
                    MainActivity.topics.add(0, TopicContent.getTopicByType("-1"));
                }
            }
        }
    }
}
