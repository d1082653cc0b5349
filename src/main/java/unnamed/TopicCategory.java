package unnamed;

import com.waqu.android.framework.store.model.Topic;

/** A kind of topic the user can recommend. */
public class TopicCategory extends Topic {
}
