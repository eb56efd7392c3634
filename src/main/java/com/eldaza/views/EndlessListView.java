/*
 * Shows a spinner footer and asks a listener whether to load more once the list is scrolled to its
 * last item. The loading flag set on that trigger blocks further requests until finishLoading()
 * clears it, so the caller must call finishLoading() when its data arrives or no further load
 * requests are made. Every scroll event is also forwarded to the optional scroll listener.
 */
package com.eldaza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class EndlessListView extends com.c.a.a.a_2 {

    private OnListScrollListener listScrollListener;

    public static interface OnLoadMoreListener {
        boolean shouldLoadMore();
    }

    public static interface OnListScrollListener {
        void onScrolled();
    }

    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private ProgressBar progressBar;

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnListScrollListener(OnListScrollListener listener) {
        this.listScrollListener = listener;
    }

    public void finishLoading() {
        this.loading = false;
        this.progressBar.setVisibility(View.GONE);
    }

    private void initFooter() {
        this.loading = false;

        progressBar = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(params);
        // setPadding takes pixels, so this 6 px gap does not scale with screen density.
        progressBar.setPadding(6, 6, 6, 6);
        progressBar.setVisibility(View.GONE);

        LinearLayout linearLayout = new LinearLayout(getContext());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(lp);
        linearLayout.addView(progressBar);

        // Added from the constructor, before any adapter can be set, which older platform versions
        // require for footer views.
        this.addFooterView(linearLayout);

        super.setOnScrollListener(new EndlessScrollListener());

    }

    private class EndlessScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            if (listScrollListener != null) {
                listScrollListener.onScrolled();
            }

            // Example: a first visible index of 10 plus 5 visible rows reaches a total of 15, so
            // the last row is on screen; the zero test stops a count of 0 from meeting this
            // condition.
            boolean loadMore = totalItemCount != 0
                    && firstVisibleItem + visibleItemCount >= totalItemCount;

            // The loading flag is tested first, so while a load is in progress shouldLoadMore() is
            // not called again on each scroll event.
            if (!loading && loadMore && loadMoreListener != null) {

                if (loadMoreListener.shouldLoadMore()) {
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
