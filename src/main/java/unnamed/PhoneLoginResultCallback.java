/*
 * Handles the outcome of a phone-number login; both paths first dismiss the progress dialog unless
 * the activity is finishing. On success the reply is parsed as a UserContent. An unparsable body
 * shows a retry dialog. A successful one copies the entered phone onto the user, fills in a
 * default avatar if none is set, and finishes the activity with RESULT_OK. An unsuccessful one
 * shows the server message as a short toast.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.content.UserContent;
import com.time.android.vertical_new_yeyy.ui.PhoneLoginActivity;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.DeviceUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.LogUtil;
import com.waqu.android.framework.utils.StringUtil;

public class PhoneLoginResultCallback implements LoginResultCallback {
    final PhoneLoginActivity activity;
    final ProgressDialog progressDialog;
    /**
     * Phone number given at construction; it is written onto the user from the reply only when the
     * login succeeds.
     */
    final String phone;

    public PhoneLoginResultCallback(PhoneLoginActivity activity, ProgressDialog progressDialog, String phone) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String response) {
        if (this.progressDialog != null && !this.activity.isFinishing()) {
            this.progressDialog.dismiss();
        }
        LogUtil.d("------> loginSuccess result = " + response);
        UserContent contents = JsonUtil.fromJson(response, UserContent.class);
        if (contents == null) {
            ConfirmDialog.show(this.activity.context, "提示:", "登录失败,请重试", null);
        } else if (contents.success) {
            String uid = contents.user.uid;
            // the result of this comparison is not used
            if (!DeviceUtil.getUid().equals(uid)) {
            }
            contents.user.phone = this.phone;
            if (StringUtil.isNull(contents.user.avatar)) {
                contents.user.avatar = "http://vss.videohub.example/avatars/default/ic_men.jpg";
            }
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            CommonUtil.showToast(this.activity.context, contents.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(String response) {
        if (this.progressDialog != null && !this.activity.isFinishing()) {
            this.progressDialog.dismiss();
        }
        LogUtil.d("------> loginFail result = " + response);
        // The same slow-network dialog is shown whatever the failure response holds; that response
        // is only logged.
        ConfirmDialog.show(this.activity.context, "提示:", "网络有点慢,请重试", null);
    }
}
