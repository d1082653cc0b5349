package unnamed;

import android.os.CountDownTimer;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.PhoneLoginActivity;

public class CaptchaCountDownTimer extends CountDownTimer {
    final PhoneLoginActivity activity;

    public CaptchaCountDownTimer(PhoneLoginActivity phoneLoginActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = phoneLoginActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String str = (millisUntilFinished / 1000L) + "秒后重新发送";
        PhoneLoginActivity.getCaptchaButton(this.activity).setText(str);
        PhoneLoginActivity.getCaptchaButton(this.activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        PhoneLoginActivity.getCaptchaButton(this.activity).setText(R.string.login_get_captcha);
        PhoneLoginActivity.getCaptchaButton(this.activity).setEnabled(true);
    }
}
