/*
 * A vertical panel with a TopicListView, plus a TopicView that callers assign and add themselves.
 * reset clears the list's selection and data and hides that view.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.widget.LinearLayout;

public class TopicPanel extends LinearLayout {
    public final TopicListView listView;
    public TopicView topicView;

    public TopicPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new TopicListView(context);
        addView(listView);
    }

    public void setActiveIndex(int index) {
        listView.select(index);
    }

    /**
     * topicView is used here without a check, so it must be assigned before reset is called.
     * Passing -1 goes straight to select.
     */
    public void reset() {
        setActiveIndex(-1);
        listView.setData(null);
        topicView.setVisibility(GONE);
    }
}
