/*
 * Base adapter that keeps items in dataList, maps count and item lookup onto it, and uses the
 * position as the item id. Subclasses supply getView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> dataList = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getList() {
        return dataList;
    }

    /**
     * A null list becomes a fresh empty list so getCount never meets null. A non-null list is kept
     * by reference, so outside changes show at the next redraw.
     */
    public void setList(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The id is only the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
