/*
 * Binds one Topic into a TypeViewHolder by setting its name, loading its picture and showing or
 * hiding the selection mark. It then installs a click listener that is given the adapter, the
 * position, the topic and the holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.ImageUtil;

public class TopicTypeAdapter extends InviteTypeAdapter<TopicCategory> {

    public TopicTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView, TypeViewHolder container, Object obj) {
        Topic topic = (Topic) obj;
        container.topicName.setText(topic.name);
        // selectedIds is looked up by position, and a null entry means the row is unselected, so
        // the mark is hidden.
        container.selectedView.setVisibility(selectedIds.get(position) == null ? View.GONE : View.VISIBLE);
        ImageUtil.loadImage(topic.pic, container.topicImage);
        // A new listener is set on each bind, so a reused convertView never keeps the position and
        // topic of an earlier row.
        convertView.setOnClickListener(new InviteTypeClickListener(this, position, topic, container));
    }
}
