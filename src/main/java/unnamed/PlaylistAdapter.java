/*
 * Lists videos, playlists or any other objects as padded TextViews, and marks as selected the row
 * whose video wid matches currentWid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.waqu.android.framework.store.model.PlayList;
import com.waqu.android.framework.store.model.Video;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends BaseListAdapter<Object> {
    final String refer;
    String cid;
    String keyword;
    String currentWid;

    public PlaylistAdapter(Context context, String refer) {
        super(context);
        this.refer = refer;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCurrentWid(String wid) {
        currentWid = wid;
    }

    /**
     * Copies the incoming list so later changes to it do not reach the adapter. A null argument
     * throws here.
     */
    public void setItems(List<?> items) {
        setList(new ArrayList<Object>(items));
    }

    /**
     * Appends in place and redraws, with no copy, unlike setItems.
     */
    public void addItems(List<?> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object item = dataList.get(position);
        // The text is the video title, the playlist name, or String.valueOf of any other item.
        view.setText(item instanceof Video ? ((Video) item).title : item instanceof PlayList ? ((PlayList) item).name : String.valueOf(item));
        view.setPadding(20, 20, 20, 20);
        // Video items need a non-null wid, since equals is called on it. currentWid may be null,
        // which simply selects nothing.
        view.setSelected(item instanceof Video && ((Video) item).wid.equals(currentWid));
        return view;
    }
}
