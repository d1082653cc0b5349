/*
 * Base adapter for selectable topic-type rows. getView inflates or reuses a row, caches its image
 * and name views in a TypeViewHolder, and hands the row's data item to the subclass's bindView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;

public abstract class InviteTypeAdapter<T> extends BaseListAdapter<T> {

	/**
	 * Optional callback that the click listeners invoke after each selection toggle.
	 */
	public TopicSelectionListener selectionListener;

	/**
	 * Maps a row position to the selected topic's cid. A position is selected exactly when it has
	 * an entry here.
	 */
	public SparseArray<String> selectedIds = new SparseArray<>();

	public InviteTypeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TypeViewHolder typeViewHolder;

		if (convertView == null) {
			typeViewHolder = new TypeViewHolder();
			convertView = inflater.inflate(R.layout.list_item_invite_type, null);
			typeViewHolder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
			typeViewHolder.topicImage = (ImageView) convertView.findViewById(R.id.img_topic);
			typeViewHolder.topicName = (TextView) convertView.findViewById(R.id.tv_topic_name);
			convertView.setTag(typeViewHolder);

		} else {
			typeViewHolder = (TypeViewHolder) convertView.getTag();
		}
		bindView(position, convertView, typeViewHolder, dataList.get(position));
		return convertView;
	}

	/**
	 * Receives the item as Object, so subclasses cast it to their element type.
	 */
	public abstract void bindView(int position, View convertView, TypeViewHolder container, Object obj);
}
