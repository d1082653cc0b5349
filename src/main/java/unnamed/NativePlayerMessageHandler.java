/*
 * Runs native player actions on this handler's thread, chosen by message code. Code 1 calls
 * setAlongShow(false) on the controller, code 2 loads the Uri carried in msg.obj into the video
 * view, and other codes are ignored.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.NativePlayerActivity;

public class NativePlayerMessageHandler extends Handler {
    final NativePlayerActivity activity;

    public NativePlayerMessageHandler(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                NativePlayerActivity.getController(this.activity).setAlongShow(false);
                return;
            case 2:
                NativePlayerActivity.getVideoView(this.activity).setVideoURI((Uri) msg.obj);
                return;
            default:
                return;
        }
    }
}
