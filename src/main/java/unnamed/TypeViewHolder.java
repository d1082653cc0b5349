/*
 * Holds the three views a topic row binds: the selection mark, the image and the name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class TypeViewHolder {
    ImageView selectedView;
    ImageView topicImage;
    TextView topicName;
}
