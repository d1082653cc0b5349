/*
 * Confirms unliking a topic: when a dialog button is pressed, it reports the unlike for the owner
 * view's topic, with its extra and the activity's refer value, then shows the not-liked icon.
 */
package unnamed;

import android.content.DialogInterface;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.utils.ImageUtil;

class LikeDialogClickListener implements DialogInterface.OnClickListener {
    final TopicLikeClickListener owner;

    LikeDialogClickListener(TopicLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the topic view's context to be a BaseActivity.
        AppConfigHelper.reportUnlike(owner.view.topic, true, TopicView.getExtra(owner.view),
                ((BaseActivity) owner.view.getContext()).getRefer());
        ImageUtil.loadImage(R.drawable.ic_tool_like, owner.view.likeView);
    }
}
