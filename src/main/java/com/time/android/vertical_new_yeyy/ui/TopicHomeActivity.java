/*
 * Shows one topic passed in the intent: a TopicView header and a list of the topic's videos,
 * fetched from the profile endpoint built from the topic's cid. Tapping a row opens PlayActivity
 * for that video and its position. The fetch result only fills the list; no loading or error
 * status is shown.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.content.TopicProfileContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.JsonUtil;

import unnamed.PlaylistAdapter;

public class TopicHomeActivity extends BaseActivity {
    public PlaylistAdapter adapter;

    /**
     * Stores topic, refer and source extras; onCreate here reads only "topic", and the refer value
     * is read through getRefer.
     */
    public static void start(Activity activity, Topic topic, String refer, String sourceTag) {
        activity.startActivity(new Intent(activity, TopicHomeActivity.class).putExtra("topic", topic).putExtra("refer", refer).putExtra("source", sourceTag));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Topic topic = (Topic) getIntent().getSerializableExtra("topic");
        TopicView topicView = new TopicView(this);
        // The header is filled straight from the intent's topic, before any network data arrives.
        topicView.setTopic(topic);
        adapter = new PlaylistAdapter(this, getRefer());
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position and refer are forwarded together with the video; the last
                // argument is always 0L from this screen.
                PlayActivity.start(context, (Video) adapter.getItem(position), position, getRefer(), 0L);
            }
        });
        setColumn(topicView, listView);
        // The URL is built by inserting the topic's cid as a path segment.
        ServiceManager.getNetworkService().get("http://api.example/v3/topic/" + topic.cid + "/profile.json", new RequestListener() {
            public void onComplete(int status, String result) {
                TopicProfileContent content = JsonUtil.fromJson(result, TopicProfileContent.class);
                // A failed parse leaves the list unchanged; a parsed result passes its videos to
                // the adapter even when that list is empty.
                if (content != null) {
                    adapter.setItems(content.videos);
                }
            }
        });
    }
}
