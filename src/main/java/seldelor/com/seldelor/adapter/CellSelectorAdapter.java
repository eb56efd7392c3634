/*
 * Binds a list of strings to cells inflated from cell_selector_layout, using the view holder
 * pattern. It keeps the inflated TextView in the view's tag so recycled rows skip findViewById.
 * Each time a cell is bound, its background is reset to red and then the optional listener
 * receives the position and holder. This lets outside code restyle or mark the chosen cell.
 * replaceItems refills the list given to the constructor in place.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;

public class CellSelectorAdapter extends BaseAdapter {

    /**
     * Called from getView on every bind, not on a tap, so it runs again whenever a row scrolls
     * back into view.
     */
    public interface OnCellSelectedListener {
        public void onCellSelected(int position, CellViewHolder holder);
    }

    public static class CellViewHolder {
        public TextView title;
    }

    private OnCellSelectedListener cellSelectedListener;
    private Context context;
    private ArrayList<String> items;
    private LayoutInflater inflater;

    public CellSelectorAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCellSelectedListener(OnCellSelectedListener cellSelectedListener) {
        this.cellSelectedListener = cellSelectedListener;
    }

    /**
     * Mutates the constructor's list object, so the caller who passed that list sees the new
     * contents too.
     */
    public void replaceItems(List<String> itemsList){
        items.clear();
        items.addAll(itemsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across replaceItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellViewHolder cellViewHolder;
        // A null convertView means a fresh row: inflate it and store the holder in the tag;
        // recycled rows read the holder back from the tag.
        if(convertView == null) {
            cellViewHolder = new CellViewHolder();
            convertView = inflater.inflate(R.layout.cell_selector_layout, parent, false);
            cellViewHolder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (CellViewHolder) convertView.getTag();
        }

        String item = (String)getItem(position);
        cellViewHolder.title.setText(item);

        // Resets any color a listener set on this recycled view for an earlier position, before
        // the listener runs for the current one.
        cellViewHolder.title.setBackgroundColor(Color.RED);
        if(cellSelectedListener !=null) {
            cellSelectedListener.onCellSelected(position, cellViewHolder);
        }
        return convertView;
    }
}
