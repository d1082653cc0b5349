package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.store.model.Video;
import com.waqu.android.framework.utils.StringUtil;

import java.util.ArrayList;

import unnamed.FeedbackSubmitListener;
import unnamed.PresetInfo;
import unnamed.PresetInfoAdapter;

public class FeedbackActivity extends BaseActivity {
    private Video video;
    private final ArrayList<String> selectedPresetIds = new ArrayList<String>();
    private EditText inputView;
    private EditText contactView;
    private Button sendButton;

    /** video: the video the feedback concerns, or null. */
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

    public static void setSubmitting(FeedbackActivity activity, boolean submitting) {
        activity.sendButton.setEnabled(!submitting);
        activity.sendButton.setText(submitting ? R.string.fb_sending : R.string.fb_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = (Video) getIntent().getSerializableExtra("video");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        inputView = new EditText(this);
        inputView.setHint(R.string.fb_info_hint);
        layout.addView(inputView);
        contactView = new EditText(this);
        contactView.setHint(R.string.fb_contact_hint);
        layout.addView(contactView);
        if (video != null) {
            TextView title = new TextView(this);
            title.setText(video.title);
            layout.addView(title);
        }
        ListView presetList = new ListView(this);
        PresetInfoAdapter adapter = new PresetInfoAdapter(this, this);
        ArrayList<PresetInfo> presets = new ArrayList<PresetInfo>();
        String[] labels = getResources().getStringArray(R.array.fb_presets);
        for (int i = 0; i < labels.length; i++) {
            presets.add(new PresetInfo(this, String.valueOf(i + 1), labels[i]));
        }
        adapter.setList(presets);
        presetList.setAdapter(adapter);
        layout.addView(presetList, new LinearLayout.LayoutParams(-1, 0, 1));
        sendButton = new Button(this);
        sendButton.setText(R.string.fb_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(sendButton);
        setContentView(layout);
    }

    private void send() {
        Feedback feedback = new Feedback();
        feedback.info = inputView.getText().toString().trim();
        feedback.contact = contactView.getText().toString().trim();
        if (feedback.info.length() == 0 && selectedPresetIds.isEmpty()) {
            return;
        }
        feedback.preInfoIds = StringUtil.join(selectedPresetIds.toArray(), ",");
        if (video != null) {
            feedback.videoWid = video.wid;
            feedback.videoTitle = video.title;
        }
        setSubmitting(this, true);
        ServiceManager.getNetworkService().post(FeedbackPolling.urlOf(feedback), FeedbackPolling.form(feedback),
                new FeedbackSubmitListener(this, feedback.info, feedback.contact));
    }
}
