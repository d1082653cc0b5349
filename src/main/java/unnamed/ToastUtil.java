/*
 * Shows toasts with a custom layout near the top of the screen, one at a time. Each call goes
 * through recreateToast, which cancels the toast held in the static currentToast before buildToast
 * makes and stores a new one, so a new message replaces the old one at once. showToast and
 * showToastRes use the application context and the short duration, while the InContext variants
 * take the caller's context and duration.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.WaquApplication;
import com.waqu.android.framework.utils.ScreenUtil;

public class ToastUtil {

	private static Toast currentToast = null;
	
	private static Toast recreateToast(Context ctx, String tip, int duration) {
		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}
		return buildToast(ctx, tip, duration);
	}
	
	private static Toast buildToast(Context ctx, String tip, int duration) {
		currentToast = new Toast(ctx);
		// The offset is 50dp from the top, converted to pixels.
		currentToast.setGravity(Gravity.TOP, 0, ScreenUtil.dip2px(ctx, 50f));
		currentToast.setDuration(duration);
		View v = LayoutInflater.from(ctx).inflate(R.layout.include_toast_view, null);
		TextView textView = (TextView) v.findViewById(R.id.tv_toast_msg);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The inflated view has no parent, so its text view gets explicit params, with the width
		// set to ScreenUtil.WIDTH.
		params.width = ScreenUtil.WIDTH;
		textView.setLayoutParams(params);
		
		((TextView) v.findViewById(R.id.tv_toast_msg)).setText(tip);
		currentToast.setView(v);
		return currentToast;
	}
	
	public static void showToastRes(int resid) {
        String tip = WaquApplication.getInstance().getString(resid);
		showToast(tip);
	}
	
	public static void showToast(String tip) {
		recreateToast(WaquApplication.getInstance(), tip, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToastInContext(Context ctx, String tip, int duration) {
		recreateToast(ctx, tip, duration).show();
	}
	
	public static void showToastResInContext(Context ctx, int resid, int duration) {
		// The string comes from the application's resources, not from ctx.
		String tip = WaquApplication.getInstance().getString(resid);
		recreateToast(ctx, tip, duration).show();
	}
}
