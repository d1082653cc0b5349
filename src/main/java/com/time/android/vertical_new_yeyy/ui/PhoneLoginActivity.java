/*
 * Logs in by phone number and SMS code. Both buttons share onClick, and the form always carries
 * the trimmed phone. The code button starts a 60-second countdown with one-second ticks and posts
 * sendCode; the login button adds the trimmed code, shows a progress dialog and posts login,
 * saving the user on HTTP 200 before the success callback. The URL template is shared with topic
 * login.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.PrefsUtil;

import unnamed.AccountHelper;
import unnamed.CaptchaCountDownTimer;
import unnamed.CodeRequestCallback;
import unnamed.LoginResultCallback;
import unnamed.PhoneLoginResultCallback;
import unnamed.PhoneLoginSmsCallback;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * First %s takes the profile and second the action name, as in sendCode, login, likedTopics
     * and loginByTopic.
     */
    static final String URL = "http://app.example/v2_1/m/and/%s/%s.json";

    private EditText phoneView;
    private EditText captchaView;
    private Button captchaButton;
    private TextView tipView;

    public static Button getCaptchaButton(PhoneLoginActivity activity) {
        return activity.captchaButton;
    }

    public static void showTip(PhoneLoginActivity activity, String tip) {
        activity.tipView.setText(tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        phoneView = (EditText) findViewById(R.id.et_phone);
        captchaView = (EditText) findViewById(R.id.et_captcha);
        captchaButton = (Button) findViewById(R.id.btn_captcha);
        tipView = (TextView) findViewById(R.id.tv_tip);
        captchaButton.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneView.getText().toString().trim();
        HttpRequester form = new HttpRequester().put("phone", phone);
        if (v == captchaButton) {
            // The countdown starts before the request, whatever its outcome.
            new CaptchaCountDownTimer(this, 60000, 1000).start();
            final CodeRequestCallback callback = new PhoneLoginSmsCallback(this);
            ServiceManager.getNetworkService().post(String.format(URL, PrefsUtil.getProfile(), "sendCode"), form, new RequestListener() {
                @Override
                public void onComplete(int status, String result) {
                    // Success needs both status 200 and a body containing "code="; anything else,
                    // including a 200 without it, passes the raw result to onFailure.
                    if (status == 200 && result.contains("code=")) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(result);
                    }
                }
            });
            return;
        }
        // Reached by the login button, the only other registered view.
        form.put("code", captchaView.getText().toString().trim());
        final ProgressDialog dialog = ProgressDialog.show(this, null, "正在登录...");
        final LoginResultCallback callback = new PhoneLoginResultCallback(this, dialog, phone);
        ServiceManager.getNetworkService().post(String.format(URL, PrefsUtil.getProfile(), "login"), form, new RequestListener() {
            @Override
            public void onComplete(int status, String result) {
                // Non-200 goes straight to onFailure, which also receives the dialog; on 200 the
                // user is saved before onSuccess.
                if (status != 200) {
                    callback.onFailure(result);
                    return;
                }
                AccountHelper.saveUser(result);
                callback.onSuccess(result);
            }
        });
    }
}
