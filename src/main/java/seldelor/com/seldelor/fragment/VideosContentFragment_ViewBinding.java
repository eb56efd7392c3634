/*
 * Binds VideosContentFragment's list and refresh layout, and forwards the list's item clicks to
 * articleItemTapped. unbind nulls both fields, detaches the item-click listener and clears target,
 * so a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class VideosContentFragment_ViewBinding<T extends VideosContentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the item-click listener after the lvVideos field is nulled.
     */
    private View lvVideosView;

    public VideosContentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lvVideos, "field 'lvVideos' and method 'articleItemTapped'");
        target.lvVideos = Utils.castView(view, R.id.lvVideos, "field 'lvVideos'", EndlessListView.class);
        lvVideosView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.articleItemTapped(parent, itemView, position, id);
            }
        });

        target.videoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.videoSwipeRefreshLayout, "field 'videoSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvVideos = null;
        target.videoSwipeRefreshLayout = null;

        ((AdapterView<?>) lvVideosView).setOnItemClickListener(null);
        lvVideosView = null;

        this.target = null;
    }
}
