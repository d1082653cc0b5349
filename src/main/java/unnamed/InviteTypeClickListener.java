/*
 * Toggles the selection of one topic row in a TopicTypeAdapter, updating the shared selectedIds
 * map, the check mark and the app's topic config together.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.store.model.Topic;

class InviteTypeClickListener implements View.OnClickListener {
	final TopicTypeAdapter owner;
	final int position;
	final Topic topic;
	final TypeViewHolder container;

	InviteTypeClickListener(TopicTypeAdapter owner, int position, Topic topic, TypeViewHolder container) {
		this.owner = owner;
		this.position = position;
		this.topic = topic;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		// An absent entry means the row is unselected, so a click selects it; otherwise the click
		// deselects it.
		if(owner.selectedIds.get(position) == null) {
			owner.selectedIds.put(position,topic.cid);
			container.selectedView.setVisibility(View.VISIBLE);
			// owner.context must be a BaseActivity, because its refer value is passed along with
			// the topic.
			AppConfigHelper.selectTopic(topic,false,((BaseActivity)owner.context).getRefer());
		}else{
			owner.selectedIds.delete(position);
			container.selectedView.setVisibility(View.GONE);
			AppConfigHelper.unselectTopic(topic,false,((BaseActivity)owner.context).getRefer());
		}
		// Listeners are notified after every toggle.
		if(owner.selectionListener != null) {
			owner.selectionListener.onSelectionChanged();
		}
	}
}
