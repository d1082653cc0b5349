/*
 * Reports the result of a captcha request as a tip on the phone login screen. On success the tip
 * shows the tail of the response starting at its last "code=", and on failure a retry-later
 * message.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.PhoneLoginActivity;

public class PhoneLoginSmsCallback implements CodeRequestCallback {
    final PhoneLoginActivity activity;

    public PhoneLoginSmsCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        PhoneLoginActivity.showTip(this.activity, "验证码为：" + response.substring(response.lastIndexOf("code="), response.length()));
    }

    @Override
    public void onFailure(String response) {
        PhoneLoginActivity.showTip(this.activity, "获取失败,请稍后重试");
    }
}
