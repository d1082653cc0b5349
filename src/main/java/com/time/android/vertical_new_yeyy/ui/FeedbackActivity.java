/*
 * Collects a feedback report: free text, contact details and any number of preset reasons,
 * optionally tied to a video passed to start. The static accessors expose the video, the selected
 * preset ids and the input field to helper classes such as PresetInfoAdapter and
 * FeedbackSubmitListener. setSubmitting switches the send button on or off. Pressing send builds a
 * Feedback and posts it asynchronously through FeedbackPolling.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.StringUtil;

import java.util.ArrayList;

import unnamed.FeedbackSubmitListener;
import unnamed.PresetInfo;
import unnamed.PresetInfoAdapter;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private Video video;
    /**
     * Ids of the checked presets, as strings "1", "2" and so on; onClick joins them with commas,
     * e.g. ["1","3"] becomes "1,3".
     */
    private ArrayList<String> selectedPresetIds = new ArrayList<String>();
    private EditText inputView;
    private EditText contactView;
    private Button sendButton;

    public static void start(Context context, Video video) {
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra("video", video));
    }

    public static Video getVideo(FeedbackActivity activity) {
        return activity.video;
    }

    public static ArrayList<String> getSelectedPresetIds(FeedbackActivity activity) {
        return activity.selectedPresetIds;
    }

    public static EditText getInputView(FeedbackActivity activity) {
        return activity.inputView;
    }

    /**
     * Disables the send button while a post is in flight, so one press cannot send the report
     * twice.
     */
    public static void setSubmitting(FeedbackActivity activity, boolean submitting) {
        activity.sendButton.setEnabled(!submitting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when started without a video, as FeedbackCenterActivity does.
        video = (Video) getIntent().getSerializableExtra("video");
        inputView = new EditText(this);
        inputView.setHint(R.string.fb_info_hint);
        contactView = new EditText(this);
        contactView.setHint(R.string.fb_contact_hint);
        PresetInfoAdapter adapter = new PresetInfoAdapter(this, this);
        String[] labels = getResources().getStringArray(R.array.fb_presets);
        // Ids are one-based positions in the fb_presets array, e.g. the third label gets id "3".
        for (int i = 0; i < labels.length; i++) {
            adapter.getList().add(new PresetInfo(this, String.valueOf(i + 1), labels[i]));
        }
        ListView presetList = new ListView(this);
        presetList.setAdapter(adapter);
        sendButton = new Button(this);
        sendButton.setText(R.string.fb_send);
        sendButton.setOnClickListener(this);
        setColumn(inputView, contactView, presetList, sendButton);
    }

    @Override
    public void onClick(View v) {
        Feedback feedback = new Feedback();
        feedback.info = inputView.getText().toString().trim();
        feedback.contact = contactView.getText().toString().trim();
        feedback.preInfoIds = StringUtil.join(selectedPresetIds.toArray(), ",");
        // Without a video, the report carries no video fields.
        if (video != null) {
            feedback.videoWid = video.wid;
            feedback.videoTitle = video.title;
        }
        // Sends only if there is text or at least one preset; a contact alone is not enough, and
        // an empty form is silently ignored.
        if (feedback.info.length() > 0 || !selectedPresetIds.isEmpty()) {
            setSubmitting(this, true);
            // sessId is not set here, so FeedbackPolling posts this as new feedback rather than as
            // a reply.
            FeedbackPolling.send(feedback, new FeedbackSubmitListener(this, feedback.info, feedback.contact));
        }
    }
}
