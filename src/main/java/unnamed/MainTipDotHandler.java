/*
 * Applies tip-dot counts posted to the main screen: the message's what field is taken as the count
 * and set on the activity's tip dot.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.MainActivity;

public class MainTipDotHandler extends Handler {
    final MainActivity activity;

    public MainTipDotHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity.getTipDot(this.activity).setTipDotCount(msg.what);
    }
}
