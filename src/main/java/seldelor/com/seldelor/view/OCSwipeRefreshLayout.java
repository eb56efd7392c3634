/*
 * Swipe-to-refresh container that the user cannot pull by hand. It starts disabled, and
 * setRefreshing turns the gesture on or off together with the spinner, so the indicator runs only
 * when code starts it. The spinner uses the primary color resource.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import seldelor.com.seldelor.R;

/**
 * Swipe refresh view with custom pull to refresh behavior
 */
public class OCSwipeRefreshLayout extends SwipeRefreshLayout {

    private static final String tag = OCSwipeRefreshLayout.class.getSimpleName();
    private Context context;

    public OCSwipeRefreshLayout(Context context) {
        super(context);

        init(context);
    }

    public OCSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context c) {
        context = c;

        setColorSchemeResources(R.color.colorPrimary);

        //DISABLE BY DEFAULT TO CHANGE ONLY THROUGH setRefreshing() method
        setEnabled(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Enabled only while refreshing, so once the refresh ends the pull gesture is turned off
        // again.
        setEnabled(refreshing);
        super.setRefreshing(refreshing);
    }
}
