/*
 * Shows guide pages in a ViewPager whose last page holds a topic view, a hidden button for
 * choosing topics, and a button that enters MainActivity. GuidePagerAdapter receives this
 * activity, and getLastPageView exposes the last page to it. StartPageRequest starts at the end of
 * onCreate. onTopicProfileLoaded takes a loaded TopicProfileContent and fills the last page.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.TopicProfileContent;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;

import unnamed.GuidePagerAdapter;
import unnamed.StartPageRequest;

public class GuideActivity extends BaseActivity {
    public ViewPager viewPager;
    private LinearLayout lastPage;
    private TopicView topicView;
    private Button topicsButton;

    public static View getLastPageView(GuideActivity activity) {
        return activity.lastPage;
    }

    /**
     * Ignores null content or a null topic, which leaves the choose-topics button hidden;
     * otherwise shows the topic and reveals the button.
     */
    public static void onTopicProfileLoaded(GuideActivity activity, TopicProfileContent content) {
        if (content == null || content.topic == null) {
            return;
        }
        activity.topicView.setTopic(content.topic);
        activity.topicsButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastPage = new LinearLayout(this);
        lastPage.setOrientation(LinearLayout.VERTICAL);
        topicView = new TopicView(this);
        topicsButton = new Button(this);
        topicsButton.setText(R.string.guide_choose_topics);
        // Hidden until a topic loads, because its click reads topicView.topic.cid.
        topicsButton.setVisibility(View.GONE);
        topicsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewUserTopicActivity.start(context, topicView.topic.cid);
            }
        });
        Button enterButton = new Button(this);
        enterButton.setText(R.string.guide_enter);
        enterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                // finish takes the guide off the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        });
        lastPage.addView(topicView);
        lastPage.addView(topicsButton);
        lastPage.addView(enterButton);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new GuidePagerAdapter(this));
        setContentView(viewPager);
        // Started last, after lastPage and topicView exist, so a loaded result has views to fill.
        new StartPageRequest(this).start();
    }
}
