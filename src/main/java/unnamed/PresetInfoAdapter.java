/*
 * Lists preset feedback options as checkboxes whose checked state mirrors the activity's selected
 * preset ids, with a listener per row that updates that collection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.FeedbackActivity;

public class PresetInfoAdapter extends BaseListAdapter<PresetInfo> {
    final FeedbackActivity activity;

    public PresetInfoAdapter(FeedbackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PresetInfo info = getList().get(position);
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View convertView = inflater.inflate(R.layout.list_item_preset_info, null);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_preset_info);
        checkBox.setText(" " + info.label);
        checkBox.setChecked(FeedbackActivity.getSelectedPresetIds(activity).contains(info.value));
        // Attached after setChecked, so restoring the saved state does not trigger it.
        checkBox.setOnCheckedChangeListener(new PresetInfoCheckListener(this, info));
        return convertView;
    }

}
