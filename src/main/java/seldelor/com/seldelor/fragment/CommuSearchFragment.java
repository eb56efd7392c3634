/*
 * Shows a dialog that searches community content as the user types and pages through the results
 * in an endless list. The search box lives in a header view that is inflated before the list. The
 * text watcher restarts the search with a fresh adapter on each non-empty change, and the
 * load-more listener asks for the next page only while the last page was full. Each request
 * remembers the adapter it was made for, and its callback adds rows only if that adapter is still
 * current. page, searchText and hasMore are shared by the text watcher, the load-more listener and
 * the request callback.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CommunitySearchAdapter;
import seldelor.com.seldelor.manager.CommunityApi;
import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.OCEventObject;

public class CommuSearchFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = AlertsFragment.class.getSimpleName();

    @BindView(R.id.lvCommuNotif)
    EndlessListView lvSeach;

    @BindView(R.id.commuNotifSwipeRefreshLayout)
    SwipeRefreshLayout seachSwipeRefreshLayout;

    private EditText searchInput;

    private CommunitySearchAdapter adapter;

    private Activity activity;

    private View headerView;

    /**
     * Pages are numbered from 1; a new query resets the count to 1, and each load-more adds one.
     */
    private int page = 1;

    private String searchText;

    /**
     * hasMore starts false, so the list asks for no further page until a response has come back
     * full.
     */
    private boolean loading, hasMore;

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            // Called when the list reaches its end: it requests the next page only while the last
            // response was full, and the return value tells the list whether more may come.
            if (true == hasMore) {
                loadNextPage();
            }

            return hasMore;
        }
    };

    private EndlessListView.OnListScrollListener scrollListener = new EndlessListView.OnListScrollListener() {
        @Override
        public void onScrolled() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header must exist before initSearchInput, which looks up the search field inside it.
        headerView = inflater.inflate(R.layout.commu_search_header, null);

        initSearchInput();

        // Reuses the notification dialog's layout, so the list and refresh views are bound through
        // that layout's ids.
        View view = inflater.inflate(R.layout.commu_notif_fragment,
                container, false);
        ButterKnife.bind(this, view);

        initList();

        return view;
    }

    private void initSearchInput() {
        searchInput = (EditText) headerView.findViewById(R.id.etSearch);

        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // An empty field sends no request. Every non-empty change clears the results and
                // searches again from the first page.
                if (searchInput.getText().length() > 0) {
                    searchText = searchInput.getText().toString();

                    page = 1;
                    // Swapping in a new adapter, rather than emptying the old one, also lets
                    // pending callbacks for the previous query see that their adapter is no longer
                    // current.
                    adapter = new CommunitySearchAdapter(activity, new ArrayList<>());
                    lvSeach.setAdapter(adapter);

                    search(searchText, page);
                }
            }
        });
    }

    private void initList() {
        adapter = new CommunitySearchAdapter(activity, new ArrayList<>());

        lvSeach.setAdapter(adapter);

        // Registers the paging hook that drives loadNextPage.
        lvSeach.setOnLoadMoreListener(loadMoreListener);

        lvSeach.setOnListScrollListener(scrollListener);

        seachSwipeRefreshLayout.setOnRefreshListener(this);
        seachSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        seachSwipeRefreshLayout.setRefreshing(false);

        if (lvSeach.getHeaderViewsCount() < 1) {
            lvSeach.addHeader(headerView);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because window features must be set before the dialog's content view is
        // installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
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

        // Same sizing as the notification dialog: the screen size minus 50 dp across and 150 dp
        // down, written back to the window on each resume.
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

        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onRefresh() {

    }

    private void loadNextPage() {
        loading = true;

        // Example: after a first full page of 20 rows the page becomes 2; a reply of 7 rows then
        // sets hasMore to false, so paging stops.
        page += 1;

        search(searchText, page);
    }

    private void search(String searchText, int page) {
        Log.d("app", "SearchText = " + searchText);
        // Captures the adapter that is current when the request is made; the callback compares it
        // with the field to tell whether this query is still the latest.
        final CommunitySearchAdapter target = adapter;

        CommunityApi.getInstance().search(searchText, page, new ApiCallback() {
            @Override
            public void onResult(final OCEventObject event) {
                // Failed responses and null results return early and leave hasMore unchanged.
                if (!event.isSuccessful()) return;

                if (event.getResult() == null) return;

                // An answer to an earlier query is dropped once a newer query has cleared the list.
                if (target != adapter) return;

                // The result is read as a list of rows; an empty page adds nothing but still sets
                // hasMore to false, which ends paging.
                List data = (ArrayList) event.getResult();
                if (data.size() > 0) {
                    adapter.addItems(data);
                }

                // a full page of 20 results means more may follow
                hasMore = data.size() == 20;
            }
        });
    }
}
