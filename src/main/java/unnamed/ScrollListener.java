/*
 * Reports a view's new scroll position as x and y.
 */
package unnamed;

import android.view.View;

public interface ScrollListener {
    void onScrollChanged(View v, int x, int y);
}
