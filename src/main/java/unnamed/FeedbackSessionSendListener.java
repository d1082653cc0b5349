/*
 * Completes sending a reply in a feedback session. A reply the server did not accept is stored
 * locally through the feedback DAO, while an accepted one schedules a delayed message on the
 * application handler; either way the user is thanked, the input cleared, the keyboard hidden and
 * the activity finished.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.WaquApplication;
import com.time.android.vertical_new_yeyy.ui.FeedbackSessionActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.utils.CommonUtil;

public class FeedbackSessionSendListener extends RequestListener {
    final FeedbackSessionActivity activity;
    final String info;

    public FeedbackSessionSendListener(FeedbackSessionActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onComplete(int status, String content) {
        // Reset first, so the submitting flag is cleared whatever the outcome.
        FeedbackSessionActivity.setSubmitting(this.activity, false);
        // Only a 200 status whose body contains the exact text "success":0 counts as accepted; any
        // other reply keeps the text locally.
        if (status != 200 || !content.contains("\"success\":0")) {
            Feedback feedback = new Feedback();
            feedback.info = this.info;
            // Session and message ids are attached only when the activity has a current message;
            // messageId is stored in its string form.
            if (FeedbackSessionActivity.getMessage(this.activity) != null) {
                feedback.sessId = FeedbackSessionActivity.getMessage(this.activity).sessId;
                feedback.messageId = String.valueOf(FeedbackSessionActivity.getMessage(this.activity).messageId);
            }
            DaoManager.getDao(FeedbackDao.class).insert(feedback);
        } else {
            // Posts message 10001 to the application handler after 60000 ms.
            WaquApplication.getInstance().handler.sendEmptyMessageDelayed(10001, 60000);
        }
        CommonUtil.showToast(this.activity, "谢谢你的反馈", Toast.LENGTH_SHORT);
        FeedbackSessionActivity.getInputView(this.activity).getEditableText().clear();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(FeedbackSessionActivity.getInputView(this.activity).getWindowToken(), 0);
        }
        this.activity.finish();
    }
}
