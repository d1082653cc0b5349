/*
 * Keeps the activity's selected preset ids in step with one checkbox.
 */
package unnamed;

import android.widget.CompoundButton;

import com.time.android.vertical_new_yeyy.ui.FeedbackActivity;

class PresetInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PresetInfoAdapter adapter;
    final PresetInfo item;

    PresetInfoCheckListener(PresetInfoAdapter adapter, PresetInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Removes only when present and now unchecked, and adds only when absent and now checked,
        // so repeated events never add an id twice or remove one that is missing.
        if (FeedbackActivity.getSelectedPresetIds(adapter.activity).contains(this.item.value) && !isChecked) {
            FeedbackActivity.getSelectedPresetIds(adapter.activity).remove(this.item.value);
        } else if (!FeedbackActivity.getSelectedPresetIds(adapter.activity).contains(this.item.value) && isChecked) {
            FeedbackActivity.getSelectedPresetIds(adapter.activity).add(this.item.value);
        }
    }
}
