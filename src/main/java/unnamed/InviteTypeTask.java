/*
 * Loads topic categories for the current profile and shows them in the InviteSelectTypeActivity
 * adapter. Loading is switched on in onPreExecute, the GET runs in the background, and bindTopics
 * switches loading off and fills the list on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.time.android.vertical_new_yeyy.ui.invite.InviteSelectTypeActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

import java.util.List;

public class InviteTypeTask extends AsyncTask<Void, Integer, String> {
	final InviteSelectTypeActivity activity;

	public InviteTypeTask(InviteSelectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		InviteSelectTypeActivity.setLoading(activity,true);
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestTopicCategories(params);
	}

	@Override
	protected void onPostExecute(String result) {
		bindTopics(result);
	}

	protected String requestTopicCategories(Void... params) {
		// An empty RequestParams is used, so the query holds only what UrlBuilder adds.
		RequestParams requestParams = new RequestParams();
		String url = String.format("http://app.example/v2_1/m/and/%s/topicCategory.json", PrefsUtil.getProfile());
		url = UrlBuilder.build(requestParams.toQueryString(),url);
		return ServiceManager.getNetworkService().getSync(url);
	}

	protected void bindTopics(String result) {
		// Loading ends before parsing, so it also ends on a failed or empty response.
		InviteSelectTypeActivity.setLoading(activity,false);
		// The token supplies the generic List<TopicCategory> type that the JSON parser needs.
		List<TopicCategory> topicCategoryList = JsonUtil.fromJsonToList(result, new TopicCategoryListToken().getType());
		// An empty or unparsable result keeps the adapter's previous categories.
		if(!CommonUtil.isEmpty(topicCategoryList)) {
			InviteSelectTypeActivity.getAdapter(activity).setList(topicCategoryList);
			InviteSelectTypeActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
