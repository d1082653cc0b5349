/*
 * Drives the phone-login captcha button during a countdown. Each tick shows the remaining whole
 * seconds and keeps the button disabled. When the timer ends, the button gets back its get-captcha
 * label and is enabled again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.PhoneLoginActivity;

public class CaptchaCountDownTimer extends CountDownTimer {
    final PhoneLoginActivity activity;

    public CaptchaCountDownTimer(PhoneLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4,999 ms left shows as 4.
        PhoneLoginActivity.getCaptchaButton(this.activity).setText((millisUntilFinished / 1000L) + "秒后重新发送");
        PhoneLoginActivity.getCaptchaButton(this.activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        PhoneLoginActivity.getCaptchaButton(this.activity).setText(R.string.login_get_captcha);
        PhoneLoginActivity.getCaptchaButton(this.activity).setEnabled(true);
    }
}
