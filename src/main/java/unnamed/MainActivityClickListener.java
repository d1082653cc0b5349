/*
 * Forwards every click on the view it is attached to to MainActivity.handleClick, without looking
 * at which view was clicked.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.MainActivity;

public class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.handleClick(this.activity);
    }
}
