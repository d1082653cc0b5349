/*
 * Settings screen made of a single clickable text row that asks AppUpdater to check for a newer
 * version of the app.
 */
package com.time.android.vertical_new_yeyy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;

import unnamed.AppUpdater;

public class SettingsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView checkUpdate = new TextView(this);
        checkUpdate.setText(R.string.settings_check_update);
        // Padding is given in raw pixels, not density-independent units.
        checkUpdate.setPadding(30, 30, 30, 30);
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdater.checkUpdate(SettingsActivity.this, true);
            }
        });
        // The row is set as the whole content view instead of going through setColumn like the
        // other screens.
        setContentView(checkUpdate);
    }
}
