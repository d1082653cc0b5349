/*
 * Fills list rows with integral (points) records, reusing inflated rows through an
 * IntegralViewHolder kept in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.waqu.android.framework.utils.DateUtil;

public class InviteIntegralAdapter extends BaseListAdapter<IntegralRecord> {

	public InviteIntegralAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralViewHolder holder = null;
		// A new row is inflated only when there is no recycled view, and its child views are
		// looked up once and stored in the holder.
		if (convertView == null) {
			holder = new IntegralViewHolder();
			convertView = inflater.inflate(
					R.layout.list_item_invite_integral, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_create_date);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_integral_desc);
			holder.integralView = (TextView) convertView.findViewById(R.id.tv_add_integral);
			convertView.setTag(holder);
		} else {
			holder = (IntegralViewHolder) convertView.getTag();
		}

        IntegralRecord r = dataList.get(position);

		// Shows only the date of createTime, as year-month-day.
		holder.dateView.setText(DateUtil.formatDate(r.createTime,"yyyy-MM-dd"));
		holder.descView.setText("推荐成功，兴趣命中率100%");
		// Adds a plus sign, so an integral of 20 is shown as "+20".
		holder.integralView.setText("+" + r.integral);

		return convertView;
	}

}
