/*
 * Shows the web page whose URL is passed in as an extra, with back and forward buttons below it.
 * start packs the URL into the Intent that onCreate loads. WebPageClient receives this activity,
 * and the static getters expose both buttons. A click moves through the WebView history only when
 * that direction is possible.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;

import unnamed.WebPageClient;

public class CommonWebviewActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    private ImageView forwardButton;
    private ImageView backwardButton;

    public static void start(Context context, String url) {
        // The url extra is the only input; onCreate loads it without checking it.
        context.startActivity(new Intent(context, CommonWebviewActivity.class).putExtra("url", url));
    }

    public static ImageView getForwardButton(CommonWebviewActivity activity) {
        return activity.forwardButton;
    }

    public static ImageView getBackwardButton(CommonWebviewActivity activity) {
        return activity.backwardButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.setWebViewClient(new WebPageClient(this));
        // Zero height with weight 1 makes the WebView fill all the space above the button bar.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        // Both buttons start with the gray images; nothing in this class changes them.
        backwardButton = addButton(bar, R.drawable.web_backward_gray, "后退");
        forwardButton = addButton(bar, R.drawable.web_forward_gray, "前进");
        layout.addView(bar);
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Adds an image button followed by its text label to bar, routes its clicks to this activity,
     * and returns the image so onClick can match it by identity.
     */
    private ImageView addButton(LinearLayout bar, int image, String word) {
        ImageView button = new ImageView(this);
        button.setImageResource(image);
        button.setOnClickListener(this);
        bar.addView(button);
        TextView label = new TextView(this);
        label.setText(word);
        bar.addView(label);
        return button;
    }

    @Override
    public void onClick(View v) {
        // A press at either end of the history does nothing.
        if (v == backwardButton && webView.canGoBack()) {
            webView.goBack();
        } else if (v == forwardButton && webView.canGoForward()) {
            webView.goForward();
        }
    }
}
