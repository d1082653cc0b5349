/*
 * Caches the date, description and integral text views of one row.
 */
package unnamed;

import android.widget.TextView;

class IntegralViewHolder {
    TextView dateView;
    TextView descView;
    TextView integralView;
}
