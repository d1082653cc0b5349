/*
 * Orders kept items by count, highest first, then by topic name, falling back to topic cid when
 * StringUtil.isNull reports either name.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.KeptBaseActivity;
import com.waqu.android.framework.utils.StringUtil;

import java.util.Comparator;

public class KeptItemComparator implements Comparator {
    final KeptBaseActivity activity;


    public KeptItemComparator(KeptBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(Object obj1, Object obj2) {
        return compareItems((KeptItem) obj1, (KeptItem) obj2);
    }


    public int compareItems(KeptItem oleft, KeptItem oright) {
        // Reversed subtraction gives descending order: counts 5 and 3 yield 3 - 5 = -2, so the
        // count-5 item sorts first.
        int diff = oright.count - oleft.count;
        if (diff == 0) {
            if (StringUtil.isNull(oleft.topic.name) || StringUtil.isNull(oright.topic.name)) {
                return oleft.topic.cid.compareTo(oright.topic.cid);
            }
            return oleft.topic.name.compareTo(oright.topic.name);
        }
        return diff;
    }
}
