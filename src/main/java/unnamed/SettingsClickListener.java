/*
 * Opens the settings screen from the main screen on any click on the view it is attached to.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.start(this.activity);
    }
}
