/*
 * Callback that receives a chosen Video with its position, plus a separate dismissal notice.
 */
package unnamed;

import com.waqu.android.framework.store.model.Video;

public interface VideoSelectListener {
    void onVideoSelected(Video video, int position);

    void onDismiss();
}
