/*
 * A single table content cell that always measures to a quarter of the screen width and to the
 * height last given by setContent. setContent stores the height, sets the text and asks for a new
 * layout so that the new size takes effect.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;

public class LoggedDataTableViewContentCellView extends LinearLayout {

    private Activity                    activity;
    /**
     * Starts at 0, so the cell has no height until setContent is called.
     */
    private int cellHeight;

    @BindView(R.id.tvLoggedDataTableViewContent)    TextView tvLoggedDataTableViewContent;

    public LoggedDataTableViewContentCellView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity)context;
        inflate(activity, R.layout.item_logged_data_tableview_content_cell, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a quarter of the screen width
        int width = AppUtils.getScreenSize(activity)[0] / 4;
        // Incoming specs are ignored, and both dimensions are forced with EXACTLY.
        int height = cellHeight;
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    /**
     * The height is stored before the relayout request so that the next onMeasure uses it.
     * Example: a 1080-pixel-wide screen with cellHeight 60 gives a 270×60 cell.
     */
    public void setContent(CharSequence content, int cellHeight) {
        this.cellHeight = cellHeight;
        tvLoggedDataTableViewContent.setText(content);

        invalidate();
        requestLayout();
    }
}
