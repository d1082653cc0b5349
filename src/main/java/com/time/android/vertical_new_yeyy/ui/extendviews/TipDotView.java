/*
 * Badge TextView that shows a count and hides itself when the count is zero or negative.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TipDotView extends TextView {
    private int count;

    public TipDotView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public int getCount() {
        return count;
    }

    public void setTipDotCount(int count) {
        this.count = count;
        setText(String.valueOf(count));
        // The text is updated even when hiding, so a later show displays the latest value.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
