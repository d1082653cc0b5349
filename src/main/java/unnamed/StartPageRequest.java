/*
 * Fetches the topic start-page profile for the guide screen with a GET request and hands the
 * parsed result to the guide activity.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.TopicProfileContent;
import com.time.android.vertical_new_yeyy.ui.GuideActivity;
import com.waqu.android.framework.net.GetRequest;
import com.waqu.android.framework.utils.JsonUtil;

public class StartPageRequest extends GetRequest {
    final GuideActivity activity;

    public StartPageRequest(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        // The query carries simple=true, which UrlBuilder combines with the endpoint.
        params.put("simple", "true");
        return UrlBuilder.build(params.toQueryString(), "http://api.example/v3/topic/startPage.json");
    }

    @Override
    protected void onPostExecute(int status, String content) {
        // Parsing runs whatever the status, so the activity gets whatever JsonUtil returns for an
        // error body too.
        GuideActivity.onTopicProfileLoaded(this.activity, JsonUtil.fromJson(content, TopicProfileContent.class));
    }
}
