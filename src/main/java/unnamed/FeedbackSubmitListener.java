/*
 * Completes a submission from the feedback screen. If the server does not accept it, the text,
 * contact, current video details and chosen preset ids are saved as a Feedback record; if
 * accepted, a delayed message is posted to the application handler and RESULT_OK is set. Both
 * paths then thank the user, hide the keyboard and finish.
 */
package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.WaquApplication;
import com.time.android.vertical_new_yeyy.ui.FeedbackActivity;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.StringUtil;

public class FeedbackSubmitListener extends RequestListener {
    final FeedbackActivity activity;
    final String info;
    final String contact;

    public FeedbackSubmitListener(FeedbackActivity activity, String info, String contact) {
        this.activity = activity;
        this.info = info;
        this.contact = contact;
    }

    @Override
    public void onComplete(int status, String content) {
        // Reset before branching so the flag is cleared on every outcome.
        FeedbackActivity.setSubmitting(this.activity, false);
        // Acceptance means status 200 and a body containing "success":0; any other reply goes to
        // the local store.
        if (status != 200 || !content.contains("\"success\":0")) {
            Feedback feedback = new Feedback();
            feedback.info = this.info;
            feedback.contact = this.contact;
            if (FeedbackActivity.getVideo(this.activity) != null) {
                feedback.videoWid = FeedbackActivity.getVideo(this.activity).wid;
                feedback.videoTitle = FeedbackActivity.getVideo(this.activity).title;
                // Takes the video's first URL, or an empty string when it has none.
                feedback.videoUrl = CommonUtil.isEmpty(FeedbackActivity.getVideo(this.activity).getUrls()) ? "" : FeedbackActivity.getVideo(this.activity).getUrls().get(0).url;
            }

            if (!CommonUtil.isEmpty(FeedbackActivity.getSelectedPresetIds(this.activity))) {
                // Stored comma-separated, e.g. selected ids a and b become "a,b"; with none
                // selected the field stays unset.
                feedback.preInfoIds = StringUtil.join(FeedbackActivity.getSelectedPresetIds(this.activity).toArray(), ",");
            }
            DaoManager.getDao(FeedbackDao.class).save(feedback);
        } else {
            WaquApplication.getInstance().handler.sendEmptyMessageDelayed(10001, 60000L);
            // Only this path sets RESULT_OK, so the caller otherwise gets Android's default
            // cancelled result.
            this.activity.setResult(Activity.RESULT_OK);
        }
        CommonUtil.showToast(this.activity, "谢谢你的反馈", Toast.LENGTH_SHORT);
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(FeedbackActivity.getInputView(this.activity).getWindowToken(), 0);
        }
        this.activity.finish();
    }
}
