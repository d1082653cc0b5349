/*
 * Fetches the first 50 integral-history records for the current profile on a background thread,
 * then binds them to the InviteIntegralActivity adapter on the UI thread. doInBackground performs
 * the blocking GET, and onPostExecute passes the response to bindResult.
 */
package unnamed;

import android.os.AsyncTask;

import com.time.android.vertical_new_yeyy.ui.invite.InviteIntegralActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

public class InviteIntegralTask extends AsyncTask<Void, Integer, String> {
	final InviteIntegralActivity activity;

	public InviteIntegralTask(InviteIntegralActivity activity) {
		this.activity = activity;
	}

	private String buildUrl() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("start", 0);
        requestParams.put("size",50);
        return UrlBuilder.build(requestParams.toQueryString(),String.format("http://app.example/v2_1/m/and/%s/integralHistory.json",PrefsUtil.getProfile() ));
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestIntegral(params);
	}

	@Override
	protected void onPostExecute(String result) {
		bindResult(result);
	}

	protected String requestIntegral(Void... params) {
		return ServiceManager.getNetworkService().getSync(buildUrl());
	}

	protected void bindResult(String result) {
		IntegralListResponse integralListResponse = JsonUtil.fromJson(result,IntegralListResponse.class);
		// The list is replaced only when parsing succeeds and the records are non-empty, so an
		// empty or unparsable response leaves the previous rows on screen.
		if(integralListResponse != null && !CommonUtil.isEmpty(integralListResponse.records)) {
			InviteIntegralActivity.getAdapter(activity).setList(integralListResponse.records);
			InviteIntegralActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
