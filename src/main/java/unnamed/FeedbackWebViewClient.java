/*
 * Lets the feedback WebView load http and https links itself and sends every other scheme to an
 * external app through an intent, stopping the WebView's load.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackCommonFragment;
import com.waqu.android.framework.utils.LogUtil;

public class FeedbackWebViewClient extends WebViewClient {
    final FeedbackCommonFragment fragment;

    public FeedbackWebViewClient(FeedbackCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled;
        // Any URL starting with http, including https, stays in the WebView; schemes like mailto
        // or tel go to the else branch.
        if (url.startsWith("http")) {
            handled = super.shouldOverrideUrlLoading(view, url);
        } else {
            // non-http links are handed to other apps
            openExternal(url);
            FeedbackCommonFragment.getWebView(fragment).stopLoading();
            // Returning true tells the WebView that the URL has been consumed.
            handled = true;
        }
        return handled;
    }

    private void openExternal(String url) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            fragment.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
