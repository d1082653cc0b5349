/*
 * Opens a WebView download URL with an ACTION_VIEW intent started from the feedback fragment,
 * instead of downloading it, so another app handles the file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.time.android.vertical_new_yeyy.ui.fragments.FeedbackCommonFragment;
import com.waqu.android.framework.utils.LogUtil;

public class FeedbackDownloadListener implements DownloadListener {
    final FeedbackCommonFragment fragment;

    public FeedbackDownloadListener(FeedbackCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
