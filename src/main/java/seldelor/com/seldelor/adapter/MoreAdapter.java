/*
 * Builds menu rows of two kinds: items with a title get an icon and text, while items with an
 * empty title become blank spacer rows from a separate layout. getItemViewType derives the kind
 * from the title, and getViewTypeCount declares two kinds so the list only hands getView a
 * recycled view of the matching layout.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.MoreViewModel;

public class MoreAdapter extends BaseListAdapter<MoreViewModel> {

    public static final String logTag = MoreAdapter.class.getSimpleName();

    public MoreAdapter(Context context, List<MoreViewModel> items) {
        super(context, R.layout.item_more, items);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = getItemViewType(position) == 1 ? inflater.inflate(R.layout.item_more_blank, parent, false) : inflater.inflate(R.layout.item_more, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final MoreViewModel model = items.get(position);

        // Blank rows skip binding, which matters because the holder's optional views can be null
        // in the blank layout.
        if (!TextUtils.isEmpty(model.getTitle())) {
            final ViewHolder h = (ViewHolder) convertView.getTag();
            h.ivMore.setImageResource(model.getImageRes());
            h.tvMore.setText(model.getTitle());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        final MoreViewModel model = items.get(position);

        // A null or empty title gives type 1, the blank row.
        if (TextUtils.isEmpty(model.getTitle())) {
            return 1;
        }

        return 0;
    }

    static class ViewHolder {
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.ivMore)
        ImageView ivMore;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
