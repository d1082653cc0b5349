package com.time.android.vertical_new_yeyy.ui.invite;

import android.content.*;

import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.*;

import unnamed.*;

public class InviteUnreadInfoActivity extends InviteHistoryActivity {

    public static void start(Context c) { c.startActivity(new Intent(c, InviteUnreadInfoActivity.class)); }

    @Override
    void load() {
        // Falls back to "{}" when nothing is stored. The stored entry is deleted right after
        // reading, so each saved summary is shown only once.
        adapter.setList(JsonUtil.fromJson(PrefsUtil.getStringPrefs("flag_unread_info_data", "{}"), UnreadInfoResponse.class).records);
        PrefsUtil.delete("flag_unread_info_data");
        // Reporting runs on its own thread, after the local list is already filled.
        new Thread(new UnreadStatusReporter(this, new HttpRequester())).start();
    }
}
