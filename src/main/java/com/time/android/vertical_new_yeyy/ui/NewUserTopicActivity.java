/*
 * Shows topic categories for the topic id passed in the topic_id extra. onCreate builds a status
 * view and a list, hands both to setColumn, and starts UserTopicPageRequest, which can reach the
 * id, status view and adapter through the static accessors. CategoryAdapter renders each category
 * as a vertical row with its name followed by one TopicView per topic.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.content.UserTypeContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.store.model.Topic;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.UserTopicPageRequest;

public class NewUserTopicActivity extends BaseActivity {
    private LoadStatusView statusView;
    private CategoryAdapter adapter;

    /**
     * The extra key must match the one read in getTopicId.
     */
    public static void start(Context context, String topicId) {
        context.startActivity(new Intent(context, NewUserTopicActivity.class).putExtra("topic_id", topicId));
    }

    public static String getTopicId(NewUserTopicActivity activity) {
        return activity.getIntent().getStringExtra("topic_id");
    }

    public static LoadStatusView getStatusView(NewUserTopicActivity activity) {
        return activity.statusView;
    }

    public static CategoryAdapter getAdapter(NewUserTopicActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new LoadStatusView(this);
        adapter = new CategoryAdapter(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setColumn(statusView, listView);
        new UserTopicPageRequest(this).start();
    }

    public static class CategoryAdapter extends BaseListAdapter<UserTypeContent.Category> {

        CategoryAdapter(Context context) {
            super(context);
        }

        /**
         * Replaces the whole list through setList.
         */
        public void setCategories(List<UserTypeContent.Category> categories) {
            setList(categories);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserTypeContent.Category category = dataList.get(position);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setText(category.name);
            row.addView(name);
            for (Topic topic : category.topics) {
                TopicView topicView = new TopicView(context);
                topicView.setTopic(topic);
                row.addView(topicView);
            }
            return row;
        }
    }
}
