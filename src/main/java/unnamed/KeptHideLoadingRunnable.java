/*
 * When run, hides the activity's floating tab with GONE, removing it from layout rather than just
 * making it invisible.
 */
package unnamed;

import android.view.View;

import com.time.android.vertical_new_yeyy.ui.KeptBaseActivity;

public class KeptHideLoadingRunnable implements Runnable
{
    final KeptBaseActivity activity;

    public KeptHideLoadingRunnable(KeptBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.floatTab.setVisibility(View.GONE);
    }
}
