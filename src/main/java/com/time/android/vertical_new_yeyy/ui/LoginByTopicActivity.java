/*
 * Logs the user in by the topics they followed. onCreate shows a progress dialog and requests the
 * liked topics, whose listener is given this activity and the dialog; resetTopicList and
 * showTopics keep the topic list and the displayed names in step. Pressing login joins the cid of
 * every listed topic, posts them, and on HTTP 200 saves the response as the user before the result
 * listener runs.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.store.model.Topic;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountHelper;
import unnamed.LoginByTopicResultListener;
import unnamed.LoginByTopicSubscriptionListener;

public class LoginByTopicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parallel to adapter: topics holds the Topic objects and adapter their names in the same
     * order, and resetTopicList clears both together.
     */
    private final List<Topic> topics = new ArrayList<Topic>();
    private ArrayAdapter<String> adapter;

    public static void resetTopicList(LoginByTopicActivity activity) {
        activity.topics.clear();
        activity.adapter.clear();
    }

    /**
     * Appends rather than replaces, so resetTopicList must run first to get a fresh list.
     */
    public static void showTopics(LoginByTopicActivity activity, List<Topic> topics) {
        activity.topics.addAll(topics);
        for (Topic topic : topics) {
            activity.adapter.add(topic.name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_topic);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_topics)).setAdapter(adapter);
        findViewById(R.id.btn_login).setOnClickListener(this);
        ProgressDialog dialog = ProgressDialog.show(this, null, "正在获取您关注过的频道...");
        // The shared URL template is filled with the current profile and the action name.
        ServiceManager.getNetworkService().get(String.format(PhoneLoginActivity.URL, PrefsUtil.getProfile(), "likedTopics"),
                new LoginByTopicSubscriptionListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        // A comma goes only before later items: cids 3, 7 and 9 give "3,7,9", and an empty list
        // posts an empty string.
        StringBuilder cids = new StringBuilder();
        for (Topic topic : topics) {
            cids.append(cids.length() > 0 ? "," : "").append(topic.cid);
        }
        final RequestListener listener = new LoginByTopicResultListener(this, ProgressDialog.show(this, null, "正在登录..."));
        ServiceManager.getNetworkService().post(String.format(PhoneLoginActivity.URL, PrefsUtil.getProfile(), "loginByTopic"),
                new HttpRequester().put("cids", cids), new RequestListener() {
                    @Override
                    public void onComplete(int status, String result) {
                        // The user is saved before the wrapped listener runs, so it can rely on
                        // the stored account; other statuses skip the save and go straight to it.
                        if (status == 200) {
                            AccountHelper.saveUser(result);
                        }
                        listener.onComplete(status, result);
                    }
                });
    }
}
