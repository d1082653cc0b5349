/*
 * Shows one feedback conversation and lets the user reply to it. start passes the FbMessage whose
 * sessId names the session. onCreate builds a status view, message list, input and send button,
 * then requests fbSession.json for that session and hands the response to
 * FeedbackSessionLoadListener. The static accessors and finishLoading expose the views and the
 * message to that listener and to FeedbackSessionSendListener. A reply is a Feedback carrying
 * sessId and messageId, which FeedbackPolling posts to fbReply.json.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.FbMessage;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.time.android.vertical_new_yeyy.ui.extendviews.LoadStatusView;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.store.model.Feedback;

import unnamed.FbMessageAdapter;
import unnamed.FeedbackSessionLoadListener;
import unnamed.FeedbackSessionSendListener;
import unnamed.LoadStatus;

public class FeedbackSessionActivity extends BaseActivity implements View.OnClickListener {
    private FbMessage message;
    private FbMessageAdapter adapter;
    private ListView listView;
    private LoadStatusView statusView;
    private EditText inputView;
    private Button sendButton;

    public static void start(Context context, FbMessage message) {
        context.startActivity(new Intent(context, FeedbackSessionActivity.class).putExtra("message", message));
    }

    public static FbMessageAdapter getAdapter(FeedbackSessionActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(FeedbackSessionActivity activity) {
        return activity.listView;
    }

    public static LoadStatusView getStatusView(FeedbackSessionActivity activity) {
        return activity.statusView;
    }

    /**
     * Switches the status view to completion, tagged with this activity's refer string
     * "feedbacksession".
     */
    public static void finishLoading(FeedbackSessionActivity activity) {
        activity.statusView.setStatus(LoadStatus.STATUS_COMPLETION, activity.getRefer());
    }

    public static FbMessage getMessage(FeedbackSessionActivity activity) {
        return activity.message;
    }

    public static EditText getInputView(FeedbackSessionActivity activity) {
        return activity.inputView;
    }

    /**
     * Disables sending during a post so one reply is not sent twice.
     */
    public static void setSubmitting(FeedbackSessionActivity activity, boolean submitting) {
        activity.sendButton.setEnabled(!submitting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required: onCreate and onClick read message.sessId, so starting without this extra
        // fails.
        message = (FbMessage) getIntent().getSerializableExtra("message");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        statusView = new LoadStatusView(this);
        // Shows loading until the session request completes.
        statusView.setStatus(LoadStatus.STATUS_LOADING, getRefer());
        layout.addView(statusView);
        listView = new ListView(this);
        adapter = new FbMessageAdapter(this);
        listView.setAdapter(adapter);
        // Zero height with weight 1 lets the list fill the space between the status view and the
        // input controls.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputView = new EditText(this);
        layout.addView(inputView);
        sendButton = new Button(this);
        sendButton.setText(R.string.fb_send);
        sendButton.setOnClickListener(this);
        layout.addView(sendButton);
        setContentView(layout);
        // Asynchronous GET; the response goes to FeedbackSessionLoadListener, which holds this
        // activity.
        ServiceManager.getNetworkService().get(FeedbackPolling.url("fbSession.json?sessId=" + message.sessId), new FeedbackSessionLoadListener(this));
    }

    @Override
    public void onClick(View v) {
        Feedback feedback = new Feedback();
        feedback.info = inputView.getText().toString().trim();
        // Setting sessId makes FeedbackPolling.send post to fbReply.json instead of feedback.json.
        feedback.sessId = message.sessId;
        // messageId is sent as text, e.g. 42 becomes "42".
        feedback.messageId = String.valueOf(message.messageId);
        // Blank or whitespace-only input is ignored, since trim leaves it empty.
        if (feedback.info.length() > 0) {
            setSubmitting(this, true);
            FeedbackPolling.send(feedback, new FeedbackSessionSendListener(this, feedback.info));
        }
    }
}
