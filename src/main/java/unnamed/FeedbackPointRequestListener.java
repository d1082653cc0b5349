/*
 * Handles the response to the feedback message session request: it hides the fragment's progress
 * indicator, shows a data error only when the request failed and nothing is listed yet, and
 * otherwise parses the JSON and replaces the list items.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.FbMessageSessionContent;
import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackMyPointFragment;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;

public class FeedbackPointRequestListener extends RequestListener {
    final FeedbackMyPointFragment fragment;

    public FeedbackPointRequestListener(FeedbackMyPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(int status, String result) {
        FeedbackMyPointFragment.hideProgress(fragment);
        // A failed request with items already shown keeps them and falls to the else branch; if
        // parsing there gives null or no datas, nothing changes.
        if (status != 200 && FeedbackMyPointFragment.getAdapter(fragment).getCount() == 0) {
            FeedbackMyPointFragment.getLoadStatus(fragment).setStatus(LoadStatus.STATUS_DATA_ERROR, "pfpoint");
        } else {
            FbMessageSessionContent content = JsonUtil.fromJson(result, FbMessageSessionContent.class);
            if (content != null && !CommonUtil.isEmpty(content.datas)) {
                FeedbackMyPointFragment.getAdapter(fragment).setItems(content.datas);
                FeedbackMyPointFragment.getAdapter(fragment).notifyDataSetChanged();
                // Scrolls to the newest entry, e.g. with 5 messages the selection goes to index 4.
                FeedbackMyPointFragment.getListView(fragment).setSelection(content.datas.size() - 1);
            }
        }
    }
}
