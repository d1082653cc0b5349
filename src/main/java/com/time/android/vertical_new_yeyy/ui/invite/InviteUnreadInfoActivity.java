package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;
import android.os.Bundle;
import android.widget.ListView;

import com.time.android.vertical_new_yeyy.ui.BaseActivity;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.*;

import unnamed.*;

/** The invite news not yet read; tells the server they were read. */
public class InviteUnreadInfoActivity extends BaseActivity {

    public static void start(Context c) { c.startActivity(new Intent(c, InviteUnreadInfoActivity.class)); }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        InviteRecordAdapter adapter = new InviteRecordAdapter(this);
        adapter.setList(JsonUtil.fromJson(PrefsUtil.getStringPrefs("flag_unread_info_data", ""), UnreadInfoResponse.class).records);
        PrefsUtil.delete("flag_unread_info_data");
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        new Thread(new UnreadStatusReporter(this, new HttpRequester())).start();
    }
}
