/*
 * Loads a topic's category page for the new-user topic screen. The status view shows loading
 * before the request. The URL puts the activity's topic id in the path, or leaves the segment
 * empty when the id is null, and adds no query parameters. A reply that does not parse or has no
 * data shows a data error when connected and a network error otherwise. A good reply marks
 * completion and hands the first data entry's categories to the adapter.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.UserTypeContent;
import com.time.android.vertical_new_yeyy.ui.NewUserTopicActivity;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.CommonUtil;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.NetworkUtil;
import com.waqu.android.framework.utils.StringUtil;

public class UserTopicPageRequest extends GetRequest {
    final NewUserTopicActivity activity;

    public UserTopicPageRequest(NewUserTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        NewUserTopicActivity.getStatusView(this.activity).setStatus(LoadStatus.STATUS_LOADING, this.activity.getRefer());
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        String url = String.format("http://videohub.example/v3/topic/%s/page.json", StringUtil.isNull(NewUserTopicActivity.getTopicId(this.activity)) ? "" : NewUserTopicActivity.getTopicId(this.activity));
        return UrlBuilder.build(params.toQueryString(), url);
    }

    @Override
    protected void onPostExecute(int statusCode, String response) {
        UserTypeContent userTopicContent = JsonUtil.fromJson(response, UserTypeContent.class);
        if (userTopicContent == null || CommonUtil.isEmpty(userTopicContent.data)) {
            NewUserTopicActivity.getStatusView(this.activity).setStatus(NetworkUtil.isConnected(this.activity.context) ? LoadStatus.STATUS_DATA_ERROR : LoadStatus.STATUS_NET_ERROR, this.activity.getRefer());
            return;
        }
        NewUserTopicActivity.getStatusView(this.activity).setStatus(LoadStatus.STATUS_COMPLETION, this.activity.getRefer());
        // Only data[0] is read; any further entries in the reply are ignored.
        NewUserTopicActivity.getAdapter(this.activity).setCategories(userTopicContent.data[0].categories);
        NewUserTopicActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
