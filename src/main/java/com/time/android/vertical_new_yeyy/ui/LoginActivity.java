/*
 * Lets the user pick phone login or topic login, each opened for a result. When the chosen screen
 * returns RESULT_OK this activity passes RESULT_OK to its own caller and finishes, so a successful
 * login closes both screens.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.time.android.vertical_new_yeyy.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_phone_login).setOnClickListener(this);
        findViewById(R.id.btn_topic_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone button opens phone login and every other click opens topic login; request code
        // 0 is not examined in onActivityResult.
        startActivityForResult(new Intent(this, v.getId() == R.id.btn_phone_login ? PhoneLoginActivity.class : LoginByTopicActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
