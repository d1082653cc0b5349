package unnamed;

import com.waqu.android.framework.store.model.Topic;

/** A topic and how many kept or downloaded videos it holds. */
public class KeptItem {
    public Topic topic;
    public int count;
}
