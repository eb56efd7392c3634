/*
 * Base fragment that is retained and keeps one inflated view across view recreations. Subclasses
 * call inflateCachedView from onCreateView. onViewCreated then calls setupViews the first time and
 * refreshViews when the cached view is reused. Detaching drops the cache and the flag, so the next
 * attach builds views afresh. Attaching, and each activity result, also records the host as the
 * application's current activity.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.utils.AppUtils;

public abstract class BaseFragment extends Fragment implements ActivityHolder {
    private static final String TAG = BaseFragment.class.getSimpleName();
    private View cachedView;
    protected FragmentActivity activity;
    /**
     * Set by the first onViewCreated after an attach; selects refreshViews over setupViews.
     */
    public boolean viewInitialized = false;

    @Override
    public Context getContext() {
        // Returns the stored host, which is null until onAttach has run.
        return getHostActivity();
    }

    public BaseFragment() {
        // The instance survives configuration changes; cachedView and viewInitialized are reset on detach.
        setRetainInstance(true);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * On the first call it inflates layoutId without attaching it. Later calls return the same
     * view, first removing it from any old parent, since a view that still has a parent cannot be
     * added to the new container.
     */
    public View inflateCachedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        if (cachedView == null) {
            cachedView = inflater.inflate(layoutId, container, false);
        } else {
            if (cachedView.getParent() != null) {
                ((ViewGroup) cachedView.getParent()).removeView(cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewInitialized) {
            refreshViews(view);
        } else {
            viewInitialized = true;
            setupViews(view);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity, or onAttach throws
        // ClassCastException.
        this.activity = (FragmentActivity) activity;

        OCApplication.getInstance().setCurrentActivity(this.activity);

        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clearing both here makes the next onViewCreated after a new attach run setupViews on a
        // freshly inflated view.
        cachedView = null;
        viewInitialized = false;
        super.onDetach();
    }

    @Override
    public void onPause() {
        AppUtils.allowScreenOff(activity);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds one fixed key/value pair to the state before the superclass writes its own.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OCApplication.getInstance().setCurrentActivity(activity);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract void setupViews(View contentView);

    /**
     * Empty by default; subclasses override it to update a reused view instead of rebuilding it.
     */
    public void refreshViews(View contentView) {
    }
}
