/*
 * A header view that shows a single line of text supplied by its creator. The constructor stores
 * the text before init, because init inflates the layout, binds the TextView and only then pushes
 * the text into it. setHeaderText can replace the text later.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;

public class LogPeriodDetailsHeaderView extends LinearLayout {

    private static final String TAG = LogPeriodDetailsHeaderView.class.getSimpleName();

    private Activity activity;
    @BindView(R.id.tvPeriodDetailsHeader) TextView tvPeriodDetailsHeader;
    private String headerText;

    public LogPeriodDetailsHeaderView
            (Context context, String headerText) {
        super(context);
        this.headerText = headerText;
        init(context);
    }

    private void init(Context context) {
        // Get a reference of the activity
        this.activity = (Activity) context;
        // Inflate the layout file for this view
        inflate(activity, R.layout.log_period_details_header, this);
        // Bind the views
        ButterKnife.bind(this);
        // Initialize the UI
        setHeaderText(headerText);
    }

    /**
     * Needs the TextView bound, so it works only after init has run; a null text leaves the
     * TextView empty.
     */
    public void setHeaderText(final String headerText) {
        this.headerText = headerText;
        tvPeriodDetailsHeader.setText(this.headerText);
    }

}
