/*
 * Holds the activity by weak reference so pending messages don't keep it alive. Any message
 * re-runs checkForcedUpdate while the activity still exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UpdateHandler extends Handler {

	private WeakReference<Activity> ctx;

	public UpdateHandler(Activity context) {
		ctx = new WeakReference<Activity>(context);
	}

	@Override
	public void handleMessage(Message msg) {
		if(ctx == null || ctx.get() == null){
			return;
		}
		AppUpdater.checkForcedUpdate(ctx.get());
	}

}
