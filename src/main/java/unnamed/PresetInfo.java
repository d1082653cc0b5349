/*
 * Holds one preset feedback option: value is the id kept in the activity's selected set, label the
 * text shown beside its checkbox.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.FeedbackActivity;

public class PresetInfo {
    final FeedbackActivity activity;
    public String value;
    public String label;

    public PresetInfo(FeedbackActivity activity) {
        this.activity = activity;
    }

    public PresetInfo(FeedbackActivity activity, String value, String label) {
        this.activity = activity;
        this.value = value;
        this.label = label;
    }
}
