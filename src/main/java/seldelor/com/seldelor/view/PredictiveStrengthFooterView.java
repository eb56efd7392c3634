/*
 * Footer view that inflates its layout into itself, binds its one text view and fills it with a
 * string resource rendered as HTML. It holds no data and has no setters.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;

/**
 * Footer for predictive strength screen
 */
public class PredictiveStrengthFooterView extends LinearLayout {

    private static final String tag = PredictiveStrengthFooterView.class.getSimpleName();
    private Context context;

    @BindView(R.id.tvPredictiveStrengthFooterDesc)
    TextView tvPredictiveStrengthFooterDesc;

    public PredictiveStrengthFooterView(Context c) {
        super(c);

        init(c);
    }

    private void init(Context c) {
        context = c;

        inflate(context, R.layout.predictive_strength_footer_view, this);
        // Binding must come after inflate, because the bound text view only exists once the layout
        // is attached to this view.
        ButterKnife.bind(this);

        tvPredictiveStrengthFooterDesc.setText(Html.fromHtml(getResources().getString(R.string.prediction_strength_no_action_remaining)));
    }
}
