/*
 * Forwards message code 1 to the fragment's ad callback, calling onAdShow on this handler's looper
 * thread; any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.ui.fragments.BaseAdShowFragment;

public class AdShowHandler extends Handler {
    final BaseAdShowFragment fragment;

    public AdShowHandler(BaseAdShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The callback may be unset, and a message that arrives then is dropped.
                if (this.fragment.adCallback != null) {
                    this.fragment.adCallback.onAdShow();
                }
                break;
        }
    }
}
