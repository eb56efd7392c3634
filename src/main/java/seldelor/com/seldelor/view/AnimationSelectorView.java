package seldelor.com.seldelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.adapter.CellSelectorAdapter;

/**
 * Vertical column of answer cells built by CellSelectorAdapter. Each new set of rows fades in one
 * cell after another. The listener may restyle each cell as it is bound and hears which cell was
 * tapped.
 */
public class AnimationSelectorView extends LinearLayout implements CellSelectorAdapter.OnCellSelectedListener {

    private static final int FADE_DURATION = 250;

    private CellSelectorAdapter adapter;
    private OnAnswerSelectedListener completion;

    public interface OnAnswerSelectedListener {
        void onCellBound(int index, CellSelectorAdapter.CellViewHolder viewHolder);

        void onCellSelected(int index, String title);
    }

    public AnimationSelectorView(Context context) {
        super(context);
        init(context);
    }

    public AnimationSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        adapter = new CellSelectorAdapter(context, new ArrayList<String>());
        adapter.setCellSelectedListener(this);
    }

    public void setOnAnswerSelectedListener(OnAnswerSelectedListener completion) {
        this.completion = completion;
        // Cells already shown are bound again so the listener can style them.
        buildCells(false);
    }

    /**
     * Replaces the shown cells with one per row.
     */
    public void setDataRows(List<String> rows) {
        adapter.replaceItems(rows);
        buildCells(true);
    }

    private void buildCells(boolean animate) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View cell = adapter.getView(i, null, this);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completion != null) {
                        completion.onCellSelected(index, (String) adapter.getItem(index));
                    }
                }
            });
            addView(cell);
            if (animate) {
                Animation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(FADE_DURATION);
                fadeIn.setStartOffset(i * FADE_DURATION / 2);
                fadeIn.setFillBefore(true);
                cell.startAnimation(fadeIn);
            }
        }
    }

    /**
     * Called by the adapter as each cell is bound.
     */
    @Override
    public void onCellSelected(int position, CellSelectorAdapter.CellViewHolder holder) {
        if (completion != null) {
            completion.onCellBound(position, holder);
        }
    }
}
