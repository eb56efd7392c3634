/*
 * Lists title and value pairs of personal details, where the row whose title equals the title_name
 * string resource uses a separate layout that also shows the value's first letter as an initial.
 * getItemViewType picks the kind per row, and getView uses it both to choose the layout for new
 * views and to decide whether to fill the initial; bindRow then fills title and value for both
 * kinds.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.TitleValueModel;
import seldelor.com.seldelor.utils.AppUtils;

public class PersonalDetailsAdapter extends BaseListAdapter<TitleValueModel> {

    public static final String logTag = PersonalDetailsAdapter.class.getSimpleName();

    public PersonalDetailsAdapter(Context context, List<TitleValueModel> items) {
        super(context, R.layout.item_personal_details, items);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            // Type 1, the ordinary row, uses item_personal_details; type 0, the name row, uses
            // item_personal_details_name. Declaring two view types keeps recycled views matched to
            // their layout.
            convertView = getItemViewType(position) == 1 ? inflater.inflate(R.layout.item_personal_details, parent, false) : inflater.inflate(R.layout.item_personal_details_name, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final TitleValueModel model = items.get(position);

        if (getItemViewType(position) == 0) {
            final ViewHolder h = (ViewHolder) convertView.getTag();
            // The name row shows the value's first letter; a null or empty value leaves the
            // initial blank.
            final String initial = TextUtils.isEmpty(model.getValue()) ? "" : AppUtils.capitalize(model.getValue().substring(0, 1));
            h.tvPersonalDetailsNameInitial.setText(initial);
            bindRow(h, model);
        }
        else if (getItemViewType(position) == 1) {
            final ViewHolder h = (ViewHolder) convertView.getTag();
            bindRow(h, model);
        }

        return convertView;
    }

    /**
     * An empty or null value is shown as the not_given text in light gray italics; otherwise the
     * value appears in dark blue with normal style. Both branches set typeface and color, so a
     * recycled row never keeps the other style.
     */
    private void bindRow(final ViewHolder h, final TitleValueModel model) {
        h.tvPersonalDetailsTitle.setText(model.getTitle());
        if (TextUtils.isEmpty(model.getValue())) {
            h.tvPersonalDetailsValue.setText(context.getString(R.string.not_given));
            h.tvPersonalDetailsValue.setTypeface(null, Typeface.ITALIC);
            h.tvPersonalDetailsValue.setTextColor(ColorUtils.getTextLightGrey(context));
        }
        else {
            h.tvPersonalDetailsValue.setText(model.getValue());
            h.tvPersonalDetailsValue.setTypeface(null, Typeface.NORMAL);
            h.tvPersonalDetailsValue.setTextColor(ColorUtils.getDarkBlue(context));
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        final TitleValueModel model = items.get(position);

        // equals is called on the resource string, so a null title simply yields type 1.
        if (context.getResources().getString(R.string.title_name).equals(model.getTitle())) {
            return 0;
        }

        return 1;
    }

    static class ViewHolder {
        @BindView(R.id.tvPersonalDetailsNameInitial)
        TextView tvPersonalDetailsNameInitial;
        @BindView(R.id.tvPersonalDetailsTitle)
        TextView tvPersonalDetailsTitle;
        @BindView(R.id.tvPersonalDetailsValue)
        TextView tvPersonalDetailsValue;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
