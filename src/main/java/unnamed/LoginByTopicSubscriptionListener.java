/*
 * Handles the reply listing the topics a user subscribed to before, for the topic login screen.
 * After the waiting dialog is dismissed, a non-200 or empty reply shows a try-later dialog. A
 * parsed reply with topics resets the activity's topic list and then shows the received topics. A
 * parsed reply without topics shows the server's message.
 */
package unnamed;

import android.app.Dialog;

import com.time.android.vertical_new_yeyy.content.LoginContent;
import com.time.android.vertical_new_yeyy.ui.LoginByTopicActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.StringUtil;

public class LoginByTopicSubscriptionListener extends RequestListener {
    final LoginByTopicActivity activity;
    final Dialog dialog;

    public LoginByTopicSubscriptionListener(LoginByTopicActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(int statusCode, String response) {
        if (this.dialog != null && !this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        if (statusCode != 200 || StringUtil.isNull(response)) {
            ConfirmDialog.show(this.activity.context, "暂时无法获取您曾经关注的频道,请稍后再试", null);
            return;
        }
        LoginContent loginContent = JsonUtil.fromJson(response, LoginContent.class);
        // A body that does not parse ends here silently, with no dialog.
        if (loginContent == null) {
            return;
        }
        if (!CommonUtil.isEmpty(loginContent.topics)) {
            LoginByTopicActivity.resetTopicList(this.activity);
            LoginByTopicActivity.showTopics(this.activity, loginContent.topics);
            return;
        }
        ConfirmDialog.show(this.activity.context, loginContent.message, null);
    }
}
