/*
 * Sends an invite request for the current profile on a background thread and shows a progress
 * dialog while it runs. The dialog text depends on the share type, and the result decides between
 * the success screen and a retry toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.ui.invite.InviteShareActivity;
import com.waqu.android.framework.ServiceManager;
import com.waqu.android.framework.net.HttpRequester;
import com.waqu.android.framework.utils.PrefsUtil;

public class InviteSendTask extends AsyncTask<Void, Integer, String> {

	final InviteShareActivity activity;
	final HttpRequester requester;
	final int shareType;
	ProgressDialog progressDialog = null;

	public InviteSendTask(InviteShareActivity activity, int share_type, HttpRequester requester) {
		this.activity = activity;
		shareType = share_type;
		this.requester = requester;
	}

	@Override
	protected String doInBackground(Void... params) {
		return sendInvite(params);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(InviteShareActivity.getProgressMessage(activity,shareType));
		// The dialog is shown only while the activity is still alive.
		if(!activity.isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		handleSendResult(result);
	}

	protected String sendInvite(Void... params) {
		String url = String.format("http://app.example/v2_1/m/and/%s/sendInvite.json",PrefsUtil.getProfile());
		String result = ServiceManager.getNetworkService().post(url, requester);
		// Runs after the post returns, whether the invite succeeded or not.
		InviteTaskHelper.onInviteSent();
		return result;
	}

	protected void handleSendResult(String result){
		// The dialog is dismissed and dropped only when the activity is not finishing.
		if(progressDialog != null && !activity.isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Success is judged by the response text containing "true" anywhere. A null or any other
		// response shows the failure toast.
		if(result != null && result.contains("true")){
			InviteShareActivity.showInviteSuccess(activity,shareType);
		}else{
			Toast.makeText(activity,"唤起失败，请重试",Toast.LENGTH_SHORT).show();
		}
	}
}
