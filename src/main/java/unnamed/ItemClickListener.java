/*
 * Callback for a click on a topic row, given its view and position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onTopicItemClick(View v, int position);
}
