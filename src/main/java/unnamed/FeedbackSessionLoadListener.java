/*
 * Handles the server reply for a feedback conversation: it ends the loading state, shows an error
 * status on failure, and otherwise fills the message list and scrolls to the newest message.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.FbMessageContent;
import com.time.android.vertical_new_yeyy.ui.FeedbackSessionActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;

public class FeedbackSessionLoadListener extends RequestListener {
    final FeedbackSessionActivity activity;

    public FeedbackSessionLoadListener(FeedbackSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int status, String content) {
        // Finished before the status check so the indicator stops on success and failure alike.
        FeedbackSessionActivity.finishLoading(this.activity);
        if (status != 200) {
            FeedbackSessionActivity.getStatusView(this.activity).setStatus(LoadStatus.STATUS_DATA_ERROR, this.activity.getRefer());
            return;
        }
        FbMessageContent c = JsonUtil.fromJson(content, FbMessageContent.class);
        // A null parse result or an empty message list leaves the current list untouched.
        if (c != null && !CommonUtil.isEmpty(c.datas)) {
            FeedbackSessionActivity.getAdapter(this.activity).setList(c.datas);
            FeedbackSessionActivity.getAdapter(this.activity).notifyDataSetChanged();
            // Selects the last row, e.g. index 2 for three messages, so the conversation opens at
            // its end.
            FeedbackSessionActivity.getListView(this.activity).setSelection(c.datas.size() - 1);
        }
    }
}
