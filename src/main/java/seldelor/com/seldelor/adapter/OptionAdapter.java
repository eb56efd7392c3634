/*
 * Shows a list of options where each row's title color and tick follow the model's selected flag:
 * selected rows get the primary color and a visible tick, others a light gray title and a hidden
 * tick.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.OptionModel;

public class OptionAdapter extends BaseListAdapter<OptionModel> {

    public static final String logTag = OptionAdapter.class.getSimpleName();

    public OptionAdapter(Context context, List<OptionModel> items) {
        super(context, R.layout.item_option, items);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final OptionModel optionModel = items.get(position);
        final ViewHolder h = (ViewHolder) convertView.getTag();
        h.tvTitle.setText(optionModel.getTitle());

        // Both branches set color and visibility, since a recycled row may carry the other state
        // from an earlier position.
        if (optionModel.isSelected()) {
            h.tvTitle.setTextColor(ColorUtils.getPrimaryColor(context));
            h.ivTick.setVisibility(View.VISIBLE);
        }
        else {
            h.tvTitle.setTextColor(ColorUtils.getTextLightGrey(context));
            // INVISIBLE, unlike GONE, keeps the tick's space in the layout, so the row does not
            // shift when its selection changes.
            h.ivTick.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivTick)
        ImageView ivTick;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
