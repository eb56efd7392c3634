/*
 * Generic ArrayAdapter base that keeps the item list, the layout id and a LayoutInflater for
 * subclasses to use when building rows. It adds bulk add, clear and replace operations, and each
 * one that changes the list ends with notifyDataSetChanged so the bound list redraws.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends ArrayAdapter<T> {

    protected final Context context;

    protected final LayoutInflater inflater;

    protected List<T> items;

    protected final int layoutResId;

    public BaseListAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public void addItems(List<T> items) {
        // Null or empty input returns before notifying, so no redraw happens.
        if (null != items && items.size() > 0) {
            if (null == this.items)
                this.items = new ArrayList<T>();
            this.items.addAll(items);
        } else
            return;

        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        // Clearing first means a null or empty argument leaves the list empty, and clearItems has
        // already notified.
        clearItems();
        addItems(items);
    }

    /**
     * Returns the live list rather than a copy, so caller edits skip notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }
}
