/*
 * RecyclerView subclass that keeps the Context passed to whichever constructor ran. It adds no
 * other behavior to RecyclerView.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ReportRecycleView extends RecyclerView {

    private Context context;

    public ReportRecycleView(Context context) {
        super(context);

        init(context);
    }

    public ReportRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ReportRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Shared by all three constructors; it only stores the context.
     */
    private void init(Context context) {
        this.context = context;
    }
}
