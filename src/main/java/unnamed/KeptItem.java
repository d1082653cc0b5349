/*
 * Pairs a Topic with an integer count.
 */
package unnamed;

import com.waqu.android.framework.store.model.Topic;

public class KeptItem {
    public Topic topic;
    public int count;
}
