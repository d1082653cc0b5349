/*
 * Chooses which invite screen to open, based on login state, a stored flag for the rules screen
 * and cached unread-info JSON in preferences.
 */
package unnamed;

import android.content.Context;

import com.time.android.vertical_new_yeyy.ui.LoginActivity;
import com.time.android.vertical_new_yeyy.ui.invite.InviteRuleActivity;
import com.time.android.vertical_new_yeyy.ui.invite.InviteSummaryActivity;
import com.time.android.vertical_new_yeyy.ui.invite.InviteUnreadInfoActivity;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

public class InviteNavigator {

	public static boolean hasUnreadInfo() {
		String unreadInfoJson = PrefsUtil.getStringPrefs("flag_unread_info_data", "");
		UnreadInfoResponse unreadInfoResponse = JsonUtil.fromJson(unreadInfoJson, UnreadInfoResponse.class);
		// True only when the cached JSON parses and holds at least one record.
		return unreadInfoResponse != null && !CommonUtil.isEmpty(unreadInfoResponse.records);
	}

	public static void openInviteEntry(Context context) {
		// The open is recorded before routing, even when the user is sent to login.
		InviteTaskHelper.onInviteEntryOpened();
		if(!AccountHelper.isLoggedIn()) {
			LoginActivity.start(context);
		}else if (!PrefsUtil.getBooleanPrefs("flag_invite_rule_read", false)) {
			PrefsUtil.saveBooleanPrefs("flag_invite_rule_read", true);
			InviteRuleActivity.start(context);
		} else if(hasUnreadInfo()) {
			InviteUnreadInfoActivity.start(context);
		}else{
			InviteSummaryActivity.start(context);
		}
	}
}
