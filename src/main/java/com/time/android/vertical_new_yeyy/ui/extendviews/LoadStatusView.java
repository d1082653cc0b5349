/*
 * TextView that shows a message for a load status code and hides itself when loading is complete.
 * It remembers the last status and refer it was given so callers can read them back.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.LoadStatus;

public class LoadStatusView extends TextView {
    /**
     * Starts as completion, matching the GONE visibility set in the constructor.
     */
    private int status = LoadStatus.STATUS_COMPLETION;
    private String refer;

    public LoadStatusView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setStatus(int status, String refer) {
        this.status = status;
        this.refer = refer;
        switch (status) {
            case LoadStatus.STATUS_LOADING:
                setText("正在加载...");
                break;
            case LoadStatus.STATUS_EMPTY:
                setText("暂无内容");
                break;
            case LoadStatus.STATUS_DATA_ERROR:
                setText("数据加载失败");
                break;
            case LoadStatus.STATUS_NET_ERROR:
                setText("网络未连接,请检查网络设置");
                break;
            // Any other code, including completion, clears the text.
            default:
                setText("");
        }
        // Only completion hides the view; every other code, known or not, makes it visible, with
        // empty text for codes not listed above.
        setVisibility(status == LoadStatus.STATUS_COMPLETION ? View.GONE : View.VISIBLE);
    }

    public int getStatus() {
        return status;
    }

    public String getRefer() {
        return refer;
    }
}
