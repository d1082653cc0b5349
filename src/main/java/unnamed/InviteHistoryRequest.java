/*
 * Loads the first 50 invite-history records for the current profile and puts them into the
 * InviteHistoryActivity adapter. The framework calls generalUrl to build the request and
 * onPostExecute to deliver the response.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.invite.InviteHistoryActivity;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

public class InviteHistoryRequest extends GetRequest {
	final InviteHistoryActivity activity;

	public InviteHistoryRequest(InviteHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(int status, String result) {
		System.out.println("result = " + result);
		// The body is parsed as an UnreadInfoResponse. If parsing yields null, the adapter keeps
		// its current list; otherwise its records replace the list and the view is refreshed.
		UnreadInfoResponse response = JsonUtil.fromJson(result, UnreadInfoResponse.class);
		if (response != null) {
			InviteHistoryActivity.getAdapter(activity).setList(response.records);
			InviteHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}

	@Override
	protected String generalUrl() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("start", 0);
		requestParams.put("size",50);
		return UrlBuilder.build(requestParams.toQueryString(),String.format("http://app.example/v2_1/m/and/%s/inviteHistory.json",PrefsUtil.getProfile() ));
	}
}
