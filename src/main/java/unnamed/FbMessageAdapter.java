/*
 * Shows feedback messages as plain TextViews, prefixing each with a me or support label and
 * appending any support reply on a new line.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.content.FbMessage;

import java.util.List;

public class FbMessageAdapter extends BaseListAdapter<FbMessage> {

    public FbMessageAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FbMessage> items) {
        setList(items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FbMessage m = dataList.get(position);
        // Casting the recycled view holds because this adapter only ever creates TextViews.
        TextView text = view == null ? new TextView(context) : (TextView) view;
        String who = context.getString(m.fromUser ? R.string.fb_me : R.string.fb_support);
        // A user message hi with reply ok shows the me label and hi, then a newline, the support
        // label and ok. A null reply adds nothing.
        text.setText(who + m.content + (m.reply == null ? "" : "\n" + context.getString(R.string.fb_support) + m.reply));
        return text;
    }
}
