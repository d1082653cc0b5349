/*
 * Clicking the view this listener is attached to opens the settings screen, started from the
 * download manager activity held in the field.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.DownLoadManagerActivity;
import com.time.android.vertical_new_yeyy.ui.SettingsActivity;

public class DownloadManagerClickListener implements View.OnClickListener {
    final DownLoadManagerActivity activity;

    public DownloadManagerClickListener(DownLoadManagerActivity activity) {
         this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.start(this.activity);
    }
}
