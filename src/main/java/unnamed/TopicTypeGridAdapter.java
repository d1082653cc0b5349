/*
 * Grid variant that keeps the parent's binding and only swaps the row's click handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.waqu.android.framework.store.model.Topic;

public class TopicTypeGridAdapter extends TopicTypeAdapter {

    public TopicTypeGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView, TypeViewHolder container, Object obj) {
        super.bindView(position, convertView, container, obj);
        // This must run after super.bindView, because setOnClickListener keeps only the last
        // listener and so replaces the parent's.
        convertView.setOnClickListener(new InviteTypeGridClickListener(this, position, (Topic) obj, container));
    }
}
