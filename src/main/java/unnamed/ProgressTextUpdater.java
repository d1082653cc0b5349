/*
 * Writes a captured percentage into the video control's percent label, e.g. 42 becomes 42%; it
 * must run on the UI thread because it touches a view.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.extendviews.VideoCtrlAttribute;

public class ProgressTextUpdater implements Runnable {
    final VideoCtrlAttribute attribute;
    final int percent;

    public ProgressTextUpdater(VideoCtrlAttribute attribute, int percent) {
        this.attribute = attribute;
        this.percent = percent;
    }

    @Override
    public void run() {
        VideoCtrlAttribute.getPercentView(attribute).setText(percent + "%");
    }
}
