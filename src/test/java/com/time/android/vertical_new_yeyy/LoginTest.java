/*
 * Tests LoginActivity's two sub-flows, phone captcha and liked topics. A button on the login
 * screen starts a sub-screen for a result. The test builds that screen from the started intent,
 * drives it against the test server, and finally hands RESULT_OK back to the login screen.
 * awaitFinish is the shared ending: the sub-screen finishes, the user is logged in, and the login
 * screen then closes.
 */
package com.time.android.vertical_new_yeyy;

import static com.time.android.vertical_new_yeyy.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.*;
import com.waqu.android.framework.utils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestHelper {
    /**
     * Built fresh before each test, so each test starts from a new login screen.
     */
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Builds whatever activity class the button started for result, by name and with the same
     * intent; if nothing was started, reading .intent throws.
     */
    Activity open(int button) throws Exception {
        login.findViewById(button).performClick();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Delivering the sub-screen's result back to the login screen is what must make the login
     * screen finish.
     */
    void awaitFinish(final Activity a) throws Exception {
        assertTrue(idleUntil(new Condition() {
            public boolean holds() {
                return a.isFinishing();
            }
        }, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AccountHelper.isLoggedIn());
        shadowOf(login).receiveResult(a.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLogin() throws Exception {
        final Activity a = open(R.id.btn_phone_login);
        // With the server stopped, the first login attempt must raise a dialog that is already
        // dismissed by the time it is checked.
        server.stop();
        a.findViewById(R.id.btn_login).performClick();
        UpdateTest.awaitDialog(null);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        server.startAsProxy();
        Button captcha = a.findViewById(R.id.btn_captcha);
        EditText code = a.findViewById(R.id.et_captcha);
        final TextView tip = a.findViewById(R.id.tv_tip);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        captcha.performClick();
        idleUntil(new Condition() {
            public boolean holds() {
                return tip.length() > 0;
            }
        }, 5000);
        // The tip must end with the code the server issued for this number.
        assertTrue(tip.getText().toString().endsWith(server.signIn.codes.get("13800000000")));
        assertFalse(captcha.isEnabled());
        // While the countdown runs, the captcha button stays disabled and its text carries the
        // seconds-remaining suffix.
        assertTrue(captcha.getText().toString().endsWith("秒后重新发送"));

        code.setText("1");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码错误", UpdateTest.awaitToast());
        // A wrong code only shows a toast; the screen stays open.
        assertFalse(a.isFinishing());

        code.setText(server.signIn.codes.get("13800000000"));
        a.findViewById(R.id.btn_login).performClick();
        awaitFinish(a);
        // The profile id is "u" followed by the phone number.
        assertEquals("u13800000000", PrefsUtil.getProfile());
        // A full minute of idle time must be enough for the countdown to re-enable the button and
        // restore its label.
        idleFor(60000);
        assertTrue(captcha.isEnabled());
        assertEquals(a.getString(R.string.login_get_captcha), captcha.getText().toString());
    }

    @Test
    public void loginByTopics() throws Exception {
        open(R.id.btn_topic_login);
        // With no liked topics on the server for this profile, opening the topic login shows a
        // dialog instead of a list.
        assertTrue(UpdateTest.awaitDialog(null).contains("暂时无法获取您曾经关注的频道"));
        server.likedBy(PrefsUtil.getProfile()).addAll(java.util.Arrays.asList("101", "103"));
        final Activity a = open(R.id.btn_topic_login);
        final ListView list = a.findViewById(R.id.lv_topics);
        idleUntil(new Condition() {
            public boolean holds() {
                return list.getCount() == 2;
            }
        }, 5000);
        assertEquals("搞笑 游戏", list.getItemAtPosition(0) + " " + list.getItemAtPosition(1));
        // Feeds the result listener a 200 response with an empty JSON array before login, and
        // login must still complete.
        new LoginByTopicResultListener((LoginByTopicActivity) a, null).onComplete(200, "[]");
        a.findViewById(R.id.btn_login).performClick();
        awaitFinish(a);
    }
}
