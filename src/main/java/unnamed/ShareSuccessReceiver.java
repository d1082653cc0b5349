/*
 * Listens for the share-success broadcast while an InviteShareActivity is active. On that action
 * it shows a success toast and opens the main screen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.WaquApplication;
import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.time.android.vertical_new_yeyy.ui.invite.InviteShareActivity;
import com.waqu.android.framework.utils.CommonUtil;

public class ShareSuccessReceiver extends BroadcastReceiver{
	final InviteShareActivity activity;

	public ShareSuccessReceiver(InviteShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("action_share_success")){
			// The toast uses the application context rather than the receiver's context.
			CommonUtil.showToast(WaquApplication.getAppContext(),"邀请成功",Toast.LENGTH_SHORT);
			// Started from the share activity, using the broadcast's context as the component's
			// package source.
			activity.startActivity(new Intent(context,MainActivity.class));
		}
	}
}
