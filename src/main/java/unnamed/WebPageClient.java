/*
 * Web client for the common web view screen: it lets http and https links load inside the WebView,
 * hands every other scheme to an external activity, and after each page load shows the back and
 * forward buttons as active or gray by history.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.CommonWebviewActivity;
import com.waqu.android.framework.utils.LogUtil;

public class WebPageClient extends WebViewClient {
    final CommonWebviewActivity activity;

    public WebPageClient(CommonWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test also matches https; these fall to the default handling, which leaves the
        // load to the WebView.
        if (url.startsWith("http")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        else {
            // For other schemes such as tel: or mailto:, the intent is started, the current load
            // stopped, and true tells the WebView not to load the URL itself.
            openExternalUrl(url);
            this.activity.webView.stopLoading();
        }
        return true;
    }

    /**
     * 调用外部应用打开非http链接
     */
    private void openExternalUrl(String url) {
        try {
            // Only the data URI is set on the intent; if starting it throws, the exception is
            // logged and the page stays as is.
            Intent openUrl = new Intent();
            openUrl.setData(Uri.parse(url));
            this.activity.startActivity(openUrl);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Active icons show when history exists in that direction, gray ones otherwise.
        if (this.activity.webView.canGoForward()) {
            CommonWebviewActivity.getForwardButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.web_forward));
        }else {
            CommonWebviewActivity.getForwardButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.web_forward_gray));
        }
        if (this.activity.webView.canGoBack()){
            CommonWebviewActivity.getBackwardButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.web_backward));
        }else {
            CommonWebviewActivity.getBackwardButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.web_backward_gray));
        }
        super.onPageFinished(view, url);
    }
}
