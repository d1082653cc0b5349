/*
 * A Topic subtype that adds no members of its own and is used as a separate element type.
 */
package unnamed;

import com.waqu.android.framework.store.model.Topic;

public class TopicCategory extends Topic {
}
