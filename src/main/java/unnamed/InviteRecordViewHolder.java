/*
 * Caches the child views of one InviteRecordAdapter row, so a recycled row is rebound without
 * repeated view lookups.
 */
package unnamed;

import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.extendviews.ProgressCircleView;

class InviteRecordViewHolder {
	final InviteRecordAdapter adapter;

	InviteRecordViewHolder(InviteRecordAdapter adapter) {
		this.adapter = adapter;
	}

	TextView dateView;
	TextView descView;
	TextView integralView;
	TextView relationView;
	TextView friendshipView;
	ProgressCircleView progressView;
}
