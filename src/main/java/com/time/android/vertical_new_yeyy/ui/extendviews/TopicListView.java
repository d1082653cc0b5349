/*
 * Horizontal strip of text items, one per topic, rebuilt from scratch by setData. A click is
 * reported to both the AdapterView-style listener and the ItemClickListener when they are set, and
 * scroll changes are passed to the ScrollListener. select and deselect change the selected state
 * of the child views by index.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.ScrollListener;

public class TopicListView extends HorizontalScrollView {
    private final LinearLayout items;
    /**
     * Never null, because setData replaces null with an empty list.
     */
    private List<Topic> data = new ArrayList<Topic>();
    private ScrollListener scrollListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ItemClickListener itemClickListener;

    public TopicListView(Context context) {
        super(context);
        items = new LinearLayout(context);
        addView(items);
    }

    public List<Topic> getData() {
        return data;
    }

    public void setData(List<Topic> topics) {
        // The caller's list is kept by reference, not copied.
        data = topics == null ? new ArrayList<Topic>() : topics;
        items.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // A final copy of the index is needed so the click listener captures the right
            // position.
            final int position = i;
            Topic topic = data.get(i);
            TextView item = new TextView(getContext());
            // Prefixes "♥" when TopicDao marks the cid as liked and appends the count only when it
            // is positive, giving "Cats 12", or "Cats" for a count of 0; the DAO is queried once
            // per topic on each call.
            item.setText((DaoManager.getDao(TopicDao.class).liked(topic.cid) ? "♥" : "") + (topic.count > 0 ? topic.name + " " + topic.count : topic.name));
            item.setPadding(20, 10, 20, 10);
            item.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // No AdapterView exists here, so parent is null and the position is passed
                        // as the id too.
                        onItemClickListener.onItemClick(null, v, position, position);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onTopicItemClick(v, position);
                    }
                }
            });
            items.addView(item);
        }
    }

    public View getItemView(int position) {
        // getChildAt returns null when the position is out of range.
        return items.getChildAt(position);
    }

    public void select(int position) {
        // Selects at most one item and clears all the others; an out-of-range position clears
        // every item.
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setSelected(i == position);
        }
    }

    public void deselect(int position) {
        // Out-of-range positions are ignored instead of failing.
        if (position >= 0 && position < items.getChildCount()) {
            items.getChildAt(position).setSelected(false);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super is called first so the scroll view's own bookkeeping runs before the listener is
        // told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t);
        }
    }
}
