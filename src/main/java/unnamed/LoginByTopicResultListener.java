/*
 * Handles the server reply to a topic-based login. It first dismisses the progress dialog unless
 * the activity is finishing, then parses the body as a UserContent. A 200 reply whose content
 * reports success and has a user gets a default avatar when none is set, and the activity closes
 * with RESULT_OK. Any other outcome shows a confirmation dialog with a failure message, using the
 * server's own message when the body parsed.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.time.android.vertical_new_yeyy.content.UserContent;
import com.time.android.vertical_new_yeyy.ui.LoginByTopicActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.DeviceUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.LogUtil;
import com.waqu.android.framework.utils.StringUtil;

public class LoginByTopicResultListener extends RequestListener {
    final LoginByTopicActivity activity;
    final ProgressDialog progressDialog;

    public LoginByTopicResultListener(LoginByTopicActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(int statusCode, String response) {
        if (this.progressDialog != null && !this.activity.isFinishing()) {
            this.progressDialog.dismiss();
        }
        LogUtil.d("----> loginByTopic status = " + statusCode + ", response = " + response);
        if (statusCode == 200 && !StringUtil.isNull(response)) {
            UserContent contents = JsonUtil.fromJson(response, UserContent.class);
            if (contents != null && contents.success && contents.user != null) {
                String uid = contents.user.uid;
                // the result of this comparison is not used
                if (!DeviceUtil.getUid().equals(uid)) {
                }
                if (StringUtil.isNull(contents.user.avatar)) {
                    contents.user.avatar = "http://vss.videohub.example/avatars/default/ic_men.jpg";
                }
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            // Reached when the body parsed but success is false or user is null, so contents.msg
            // is shown as the server sent it.
            ConfirmDialog.show(this.activity.context, contents == null ? "登录失败" : contents.msg, null);
            return;
        }
        ConfirmDialog.show(this.activity.context, "登录失败", null);
    }
}
