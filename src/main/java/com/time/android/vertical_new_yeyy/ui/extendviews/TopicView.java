/*
 * A horizontal row that shows a topic's picture, its name and a like icon, and stays hidden until
 * setTopic fills it. The icon is chosen from the liked state in the local TopicDao. A tap on the
 * row goes to TopicViewClickListener. The like icon and the text label beside it share one
 * TopicLikeClickListener built with this view. Static accessors expose the private extra,
 * customRefer and sourceTag fields to those listener classes; nothing in this class assigns them.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.ImageUtil;
import com.waqu.android.framework.utils.StringUtil;

import unnamed.TopicLikeClickListener;
import unnamed.TopicViewClickListener;

public class TopicView extends LinearLayout {
    public Topic topic;
    public ImageView likeView;
    public boolean likeClicked;
    private final ImageView picView;
    private final TextView nameView;
    private String extra;
    private String customRefer;
    private String sourceTag;

    public TopicView(Context context) {
        super(context);
        picView = new ImageView(context);
        nameView = new TextView(context);
        likeView = new ImageView(context);
        addView(picView);
        addView(nameView);
        addView(likeView);
        TextView likeWord = new TextView(context);
        likeWord.setText("关注");
        addView(likeWord);
        setVisibility(GONE);
        setOnClickListener(new TopicViewClickListener(this));
        // A single listener instance serves both the icon and its label, so a tap on either runs
        // the same handler.
        TopicLikeClickListener likeListener = new TopicLikeClickListener(this);
        likeView.setOnClickListener(likeListener);
        likeWord.setOnClickListener(likeListener);
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
        nameView.setText(topic.name);
        // A null or empty picture leaves whatever image picView already shows. The like icon below
        // is reloaded on every call.
        if (!StringUtil.isNull(topic.pic)) {
            ImageUtil.loadImage(topic.pic, picView);
        }
        ImageUtil.loadImage(DaoManager.getDao(TopicDao.class).liked(topic.cid) ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like, likeView);
        setVisibility(VISIBLE);
    }

    public static String getExtra(TopicView view) {
        return view.extra;
    }

    public static String getCustomRefer(TopicView view) {
        return view.customRefer;
    }

    public static String getSourceTag(TopicView view) {
        return view.sourceTag;
    }

    /**
     * Any non-zero state marks the view pressed, and 0 clears it.
     */
    public static void setClickState(TopicView view, int state) {
        view.setPressed(state != 0);
    }
}
