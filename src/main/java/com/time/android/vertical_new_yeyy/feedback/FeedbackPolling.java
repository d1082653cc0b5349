package com.time.android.vertical_new_yeyy.feedback;

/** Asks the backend for new feedback replies. */
public class FeedbackPolling {

    public void doPolling() {
    }
}
