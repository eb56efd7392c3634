/*
 * Shows a cancellable, title-less dialog holding a pull-to-refresh list of community notifications
 * with a fixed header row. onAttach keeps the host activity. onCreateView inflates the header and
 * the body, binds the views through the generated binding class and then builds the list, so the
 * activity must already be stored when initList runs. onResume sizes the dialog window from the
 * screen each time the dialog comes to the front. The list starts with an empty adapter, and
 * nothing in this class adds items to it.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CommunityAdapter;

public class CommuNotiFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = CommuNotiFragment.class.getSimpleName();

    @BindView(R.id.lvCommuNotif)
    EndlessListView lvCommuNotif;

    @BindView(R.id.commuNotifSwipeRefreshLayout)
    SwipeRefreshLayout commuNotifSwipeRefreshLayout;

    @BindView(R.id.commuNotifLayout)
    RelativeLayout commuNotifLayout;

    private CommunityAdapter adapter;

    private Activity activity;

    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the header's root layout parameters from XML are not
        // applied; the view is kept in a field until initList attaches it to the list.
        headerView = inflater.inflate(R.layout.commu_notif_header, null);

        View view = inflater.inflate(R.layout.commu_notif_fragment,
                container, false);
        // Binding has to happen before initList, which uses the bound list and refresh layout.
        ButterKnife.bind(this, view);

        initList();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because window features must be set before the dialog's content view is
        // installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background drops the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window's own attribute object is edited and written back below, and the size is
        // recomputed from the real display on every resume.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();

        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        params.width = (int) getResources().getDimension(R.dimen.dialog_min_width);

        //Dialog's margin left & right
        int marginInPixelsX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        //Dialog's margin top & bottom
        int marginInPixelsY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());

        // Dialog width
        params.width = metrics.widthPixels - marginInPixelsX;

        // Dialog height
        params.height = metrics.heightPixels - marginInPixelsY;

        // Example: a 1080x1920 px screen at density 2.0 gives margins of 100 px and 300 px, so the
        // window becomes 980x1620 px.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onRefresh() {

    }

    public void initList() {
        // The adapter is built from the activity saved in onAttach and starts with an empty list.
        adapter = new CommunityAdapter(activity, new ArrayList<>());

        lvCommuNotif.setAdapter(adapter);

        commuNotifSwipeRefreshLayout.setOnRefreshListener(this);
        commuNotifSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The list starts with the refresh spinner hidden.
        commuNotifSwipeRefreshLayout.setRefreshing(false);

        // The header is added only when the list has none, so a repeated initList call does not
        // stack a second copy.
        if (lvCommuNotif.getHeaderViewsCount() < 1) {
            lvCommuNotif.addHeader(headerView);
        }
    }
}
