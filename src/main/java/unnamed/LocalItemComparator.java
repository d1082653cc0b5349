/*
 * Orders kept items by count, highest first, then by topic name, falling back to topic id when
 * StringUtil.isNull flags either name.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.fragments.LocalFragment;
import com.waqu.android.framework.utils.StringUtil;

import java.util.Comparator;

public class LocalItemComparator implements Comparator {
    final LocalFragment fragment;

    public LocalItemComparator(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareSortItems((KeptItem) object, (KeptItem) object2);
    }

    public int compareSortItems(KeptItem first, KeptItem second) {
        // Subtracting gives descending order, e.g. counts 3 and 5 give 5 - 3 = 2, so the item with
        // count 5 sorts first.
        int result = second.count - first.count;
        if (result == 0) {
            if (StringUtil.isNull(first.topic.name) || StringUtil.isNull(second.topic.name)) {
                // Both items are compared by id when either name is unusable, so a name is never
                // compared against an id.
                result = first.topic.cid.compareTo(second.topic.cid);
            } else {
                result = first.topic.name.compareTo(second.topic.name);
            }
        }
        return result;
    }
}
