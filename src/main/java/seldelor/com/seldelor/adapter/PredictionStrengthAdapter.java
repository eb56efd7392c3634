/*
 * Shows prediction strength entries as rows of a plain description and an impact value formatted
 * as HTML. Each row view is inflated once, given a ButterKnife-bound holder as its tag, and reused
 * for later positions.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.PredictionStrengthModel;

public class PredictionStrengthAdapter extends BaseListAdapter<PredictionStrengthModel> {

    public static final String logTag = PredictionStrengthAdapter.class.getSimpleName();

    public PredictionStrengthAdapter(Context context, List<PredictionStrengthModel> items) {
        super(context, R.layout.item_predictive_strength, items);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final PredictionStrengthModel predictionStrengthModel = items.get(position);
        final ViewHolder h = (ViewHolder) convertView.getTag();
        h.tvPredictiveStrengthDesc.setText(predictionStrengthModel.getDesc());
        // The impact is substituted into the green_bold_text string resource and the result is
        // parsed with Html.fromHtml, so the resource's markup sets the impact's style; any markup
        // inside the impact text is parsed as well.
        h.tvPredictiveStrengthImpact.setText(Html.fromHtml(context.getResources().getString(R.string.green_bold_text, predictionStrengthModel.getImpact())));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvPredictiveStrengthDesc)
        TextView tvPredictiveStrengthDesc;
        @BindView(R.id.tvPredictiveStrengthImpact)
        TextView tvPredictiveStrengthImpact;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
