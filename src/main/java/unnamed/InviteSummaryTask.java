/*
 * Loads the invite summary for the current profile. The activity shows a loading state before the
 * request starts and drops it once the response arrives on the UI thread, and the parsed summary
 * is then handed to the activity for display.
 */
package unnamed;

import android.os.AsyncTask;

import com.time.android.vertical_new_yeyy.ui.invite.InviteSummaryActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

public class InviteSummaryTask extends AsyncTask<Void, Integer, String>{
	final InviteSummaryActivity activity;

	public InviteSummaryTask(InviteSummaryActivity activity) {
		this.activity = activity;
	}

	private String buildUrl() {
		// No query parameters are added, so the URL carries only what RequestParams and UrlBuilder
		// supply by default.
		return UrlBuilder.build(new RequestParams().toQueryString(), String.format("http://app.example/v2_1/m/and/%s/inviteInfo.json", PrefsUtil.getProfile()));
	}

	@Override
	protected void onPreExecute() {
			InviteSummaryActivity.setLoading(activity,true);
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestSummary(params);
	}

	@Override
	protected void onPostExecute(String result) {
		bindSummary(result);
	}

	protected String requestSummary(Void... params) {
		return ServiceManager.getNetworkService().getSync(buildUrl());
	}

	protected void bindSummary(String result) {
		// Loading is turned off before parsing, so it also ends when the response is empty or bad.
		InviteSummaryActivity.setLoading(activity,false);
		InviteSummary inviteSummary = JsonUtil.fromJson(result,InviteSummary.class);
		// There is no null check, so showSummary receives whatever the parse yields.
		InviteSummaryActivity.showSummary(activity,inviteSummary);
	}
}
