package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import unnamed.InviteRecordAdapter;
import unnamed.UnreadInfoResponse;
import unnamed.UnreadStatusReporter;

/** The invite news not yet read; tells the server they were read. */
public class InviteUnreadInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteUnreadInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InviteRecordAdapter adapter = new InviteRecordAdapter(this);
        adapter.setList(JsonUtil.fromJson(PrefsUtil.getStringPrefs("flag_unread_info_data", ""), UnreadInfoResponse.class).records);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        PrefsUtil.delete("flag_unread_info_data");
        new Thread(new UnreadStatusReporter(this, new HttpRequester())).start();
    }
}
