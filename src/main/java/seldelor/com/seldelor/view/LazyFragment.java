/*
 * Defers a subclass's data loading until its view exists and it is visible, whether visibility
 * comes from a pager hint or from show and hide. createLazyView supplies the view, and lazyLoad
 * runs once per created view: onCreateView re-arms pendingLoad, and tryLazyLoad clears it before
 * calling lazyLoad.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends Fragment {
    private boolean pendingLoad = true;
    private boolean viewCreated;
    /**
     * Starts false, so lazyLoad does not run until a visible hint or an unhide arrives.
     */
    private boolean visibleToUser;

    protected Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pendingLoad = true;

        View view = createLazyView(inflater, container, savedInstanceState);
        viewCreated = true;
        // Covers the case where the visible hint arrived before the view was created.
        tryLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps later visibility changes from loading into a destroyed view.
        viewCreated = false;
    }

    @Override
    public void onAttach(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here.
        Activity activity = (Activity) context;
        this.activity = activity;

        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        tryLazyLoad();
    }

    protected void onInvisible() {

    }

    protected void tryLazyLoad() {
        if (!viewCreated || !visibleToUser || !pendingLoad) {
            return;
        }

        pendingLoad = false;
        lazyLoad();
    }

    protected abstract View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();
}
