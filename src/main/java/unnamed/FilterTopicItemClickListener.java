/*
 * Handles a tap on a topic in the filter list: a null entry or the topic already selected just
 * closes the filter, while a new topic is selected in both panes, stored as selectedCid and
 * followed by a state change before the filter closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseTopicFilterFragment;
import com.waqu.android.framework.store.model.Topic;

public class FilterTopicItemClickListener implements AdapterView.OnItemClickListener {
    final BaseTopicFilterFragment fragment;

    public FilterTopicItemClickListener(BaseTopicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Topic topic = fragment.leftPane.listView.getData().get(position);
        // The null check comes first so cid is never read from a null entry; selectedCid itself
        // must be non-null here.
        if (topic == null || fragment.selectedCid.equals(topic.cid)) {
            fragment.hideFilter();
            return;
        }
        fragment.leftPane.listView.select(position);
        fragment.rightPane.listView.select(position);
        fragment.selectedCid = topic.cid;
        fragment.changeState(2);
        fragment.leftPane.setActiveIndex(position);
        fragment.rightPane.setActiveIndex(position);
        fragment.hideFilter();
    }
}
