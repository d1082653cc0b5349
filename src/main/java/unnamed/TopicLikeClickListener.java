/*
 * Handles a topic view's like button: an already liked topic gets a confirmation dialog and leaves
 * the unlike to LikeDialogClickListener, while any other topic is reported as liked at once and
 * shown with the liked icon.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.time.android.vertical_new_yeyy.ui.extendviews.TopicView;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.TopicDao;
import com.waqu.android.framework.utils.ImageUtil;

public class TopicLikeClickListener implements View.OnClickListener {
    final TopicView view;

    public TopicLikeClickListener(TopicView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before either branch, even if the confirmation dialog is then dismissed.
        this.view.likeClicked = true;
        if (DaoManager.getDao(TopicDao.class).liked(this.view.topic.cid)) {
            ConfirmDialog.show(view.getContext(), "", R.string.app_cancel_unlike_topic, new LikeDialogClickListener(this));
        } else {
            // The second argument is true exactly when the view has no extra; the context must be
            // a BaseActivity for the refer lookup.
            AppConfigHelper.reportLike(view.topic, TopicView.getExtra(view) == null, true, TopicView.getExtra(view), ((BaseActivity) this.view.getContext()).getRefer());
            ImageUtil.loadImage(R.drawable.ic_tool_liked, view.likeView);
        }
    }
}
