/*
 * Fills invite-record rows with the date, invite and accept counts, the integral, the relation and
 * a friendship percentage shown both as text and as a progress circle. Rows are reused through an
 * InviteRecordViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.extendviews.ProgressCircleView;
import com.waqu.android.framework.utils.DateUtil;

public  class InviteRecordAdapter extends BaseListAdapter<InviteRecord> {

	public InviteRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteRecordViewHolder holder = null;
		if (convertView == null) {
			holder = new InviteRecordViewHolder(this);
			convertView = inflater.inflate(
					R.layout.list_item_invite_record, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_create_date);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_invite_desc);
			holder.integralView = (TextView) convertView.findViewById(R.id.tv_add_integral);
			holder.relationView = (TextView) convertView.findViewById(R.id.tv_relation);
			holder.friendshipView = (TextView) convertView.findViewById(R.id.tv_friendship);
			holder.progressView = (ProgressCircleView) convertView.findViewById(R.id.v_pcircle);
			convertView.setTag(holder);
		} else {
			holder = (InviteRecordViewHolder) convertView.getTag();
		}

        InviteRecord r = dataList.get(position);

		holder.dateView.setText(DateUtil.formatDate(r.createTime,"yyyy-MM-dd"));
		// Joins both counts into one line: for example, 5 invites and 3 accepts give "邀请5 | 接受3".
		holder.descView.setText("邀请" + r.inviteCount + " | 接受" + r.acceptCount);
		holder.integralView.setText("+" + r.integral);
		holder.relationView.setText(r.relation);

		// friendship must be a numeric string holding a fraction, because Float.parseFloat throws
		// otherwise. The value is scaled to a percent and truncated, so "0.756" becomes 75.
		int progress = (int)(Float.parseFloat(r.friendship) * 100);

		holder.friendshipView.setText(progress + "%\n了解度");
		// The circle uses a maximum of 100, which matches the percent computed above.
		holder.progressView.setProgress(100,progress);
		return convertView;
	}

}
