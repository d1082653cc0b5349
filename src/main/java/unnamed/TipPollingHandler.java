/*
 * Runs feedback polling and latest-video tip broadcasts from messages. 10001 polls once and
 * reposts itself 60000 ms later until retryCount reaches zero. 10002 and 10003 broadcast the same
 * tip action, with and without the network type extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.time.android.vertical_new_yeyy.WaquApplication;
import com.time.android.vertical_new_yeyy.feedback.FeedbackPolling;
import com.waqu.android.framework.Application;
import com.waqu.android.framework.utils.NetworkUtil;

public class TipPollingHandler extends Handler {

	final WaquApplication application;

	/**
	 * Decreases once per 10001 message. Starting at 60, the 60th message brings it to 0 and stops
	 * the reposting, so one chain polls at most 60 times, one minute apart.
	 */
	int retryCount = 60;

	public TipPollingHandler(WaquApplication application) {
		this.application = application;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;

			case 10001:
				retryCount--;
				new FeedbackPolling().doPolling();
				if (retryCount != 0) {
					sendEmptyMessageDelayed(10001, 60000L);
				}
				break;

			case 10002:
				Intent intent = new Intent("waqu_action_latest_video_tip");
				intent.putExtra("show_latest_tip_network", NetworkUtil.getNetType());
				Application.getInstance().sendBroadcast(intent);
				break;

			case 10003:
				Intent intent1 = new Intent("waqu_action_latest_video_tip");
				Application.getInstance().sendBroadcast(intent1);
				break;
		}
	}
}
