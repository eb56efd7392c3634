/*
 * Plain support Fragment that inflates the dummy layout, with none of BaseFragment's caching or
 * lifecycle hooks.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seldelor.com.seldelor.R;

public class DummyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.dummy, container, false);
    }
}
