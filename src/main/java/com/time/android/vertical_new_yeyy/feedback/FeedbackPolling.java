/*
 * Sends feedback to the server and polls it for replies. send turns a Feedback into form fields
 * and posts them; it blocks and returns the response when no listener is given. doPolling runs on
 * its own thread. It resends every locally stored Feedback and deletes each one whose response
 * carries the success marker. It then fetches replies and broadcasts action_fb_center_polling if
 * anything was deleted or any reply arrived.
 */
package com.time.android.vertical_new_yeyy.feedback;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.time.android.vertical_new_yeyy.WaquApplication;
import com.time.android.vertical_new_yeyy.content.FbMessageContent;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.Map;

public class FeedbackPolling {

    public static String url(String name) {
        // Puts the stored profile and the endpoint name into a fixed template, e.g. name
        // "feedback.json" ends the URL with /<profile>/feedback.json.
        return String.format("http://app.example/v2_1/m/and/%s/%s", PrefsUtil.getProfile(), name);
    }

    public static String send(Feedback feedback, RequestListener listener) {
        HttpRequester form = new HttpRequester();
        // Every top-level field Gson serializes becomes one form parameter through getAsString, so
        // the fields must be strings or primitives; null fields are left out by Gson's default
        // settings.
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(feedback).getAsJsonObject().entrySet()) {
            form.put(e.getKey(), e.getValue().getAsString());
        }
        // A feedback without sessId is posted as new feedback to feedback.json, and one with
        // sessId is posted as a reply to fbReply.json.
        String url = url(feedback.sessId == null ? "feedback.json" : "fbReply.json");
        // Without a listener the post is synchronous and its response text is returned; with one
        // the call is asynchronous and null is returned.
        if (listener == null) {
            return ServiceManager.getNetworkService().post(url, form);
        }
        ServiceManager.getNetworkService().post(url, form, listener);
        return null;
    }

    public void doPolling() {
        new Thread() {
            @Override
            public void run() {
                // Set when any stored feedback is accepted, so the broadcast fires even when no
                // replies arrive.
                boolean fresh = false;
                FeedbackDao dao = DaoManager.getDao(FeedbackDao.class);
                for (Feedback f : dao.getAll()) {
                    // A blocking post, which is why this whole loop runs on a separate thread.
                    String result = send(f, null);
                    // Only a response containing the exact text "success":0 removes the record; a
                    // null result keeps it for the next poll.
                    if (result != null && result.contains("\"success\":0")) {
                        dao.delete(String.valueOf(f.id));
                        fresh = true;
                    }
                }
                // If parsing yields null, the check below treats it the same as an empty reply
                // list.
                FbMessageContent replies = JsonUtil.fromJson(ServiceManager.getNetworkService().getSync(url("fbPolling.json")), FbMessageContent.class);
                if (fresh || replies != null && !CommonUtil.isEmpty(replies.datas)) {
                    Intent intent = new Intent("action_fb_center_polling");
                    intent.putExtra("package", WaquApplication.getInstance().getPackageName());
                    WaquApplication.getInstance().sendBroadcast(intent);
                }
            }
        }.start();
    }
}
