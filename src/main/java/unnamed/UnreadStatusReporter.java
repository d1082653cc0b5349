/*
 * Reports the unread status of invite info for the current profile by posting the given requester
 * to the server. The response is discarded, and the work runs on whatever thread executes this
 * Runnable.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.invite.InviteUnreadInfoActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.PrefsUtil;

public class UnreadStatusReporter implements Runnable{
	final InviteUnreadInfoActivity activity;
	final HttpRequester requester;
	public UnreadStatusReporter(InviteUnreadInfoActivity activity, HttpRequester requester) {
		this.activity = activity;
		this.requester = requester;
	}

	@Override
	public void run() {
		String url = String.format("http://app.example/v2_1/m/and/%s/unReadStauts.json",PrefsUtil.getProfile());
		ServiceManager.getNetworkService().post(url,requester);
	}
}
