/*
 * Shared base for these activities: exposes the activity as context for inner classes, derives a
 * short refer tag from the class name, and builds simple views in code.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {
    public BaseActivity context = this;

    public String getRefer() {
        // Strips "Activity" and lowercases, e.g. HistoryActivity gives "history".
        return getClass().getSimpleName().replace("Activity", "").toLowerCase();
    }

    /**
     * Replaces the whole content view with a vertical LinearLayout holding views in the given
     * order.
     */
    public void setColumn(View... views) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (View v : views) {
            root.addView(v);
        }
        setContentView(root);
    }

    public TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setPadding(20, 20, 20, 20);
        button.setOnClickListener(listener);
        return button;
    }
}
