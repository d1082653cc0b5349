/*
 * Handles a topic tap in the search fragment: it flashes the selection in both panes, switches to
 * the tapped topic's category or to none, clears the keyword and moves the fragment to state 4.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseSearchfragment;
import com.waqu.android.framework.store.model.Topic;

public class SearchTopicItemClickListener implements ItemClickListener {
    final BaseSearchfragment fragment;

    public SearchTopicItemClickListener(BaseSearchfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicItemClick(View v, int position) {
        fragment.listPane.listView.select(position);
        fragment.searchPane.listView.select(position);
        // Each row is selected and then deselected at once, so no row stays marked.
        fragment.listPane.listView.deselect(position);
        fragment.searchPane.listView.deselect(position);
        // The tapped entry must be non-null, because its cid is read without a check.
        Topic topic = fragment.listPane.listView.getData().get(position);
        // An empty cid or -1 clears categoryId and leaves both topic views unchanged; searchMode
        // is 3 either way.
        if (!TextUtils.isEmpty(topic.cid) && !"-1".equals(topic.cid)) {
            fragment.listPane.topicView.setTopic(topic);
            this.fragment.searchPane.topicView.setTopic(topic);
            fragment.categoryId = topic.cid;
            fragment.searchKeyword = null;
            fragment.searchMode = 3;
        } else {
            fragment.categoryId = null;
            fragment.searchKeyword = null;
            fragment.searchMode = 3;
        }
        fragment.changeState(4);
    }
}
